package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class g_2 {
    public final proxy.ProxyHandler b = new proxy.ProxyHandler(this, 2);
    public Method a;

    /**
     * Proxies use DynamicLoaderFallback's class loader, and every call on them goes to b.
     */
    public final Object a(Class cls) {
        return cls.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{cls}, this.b));
    }
}
