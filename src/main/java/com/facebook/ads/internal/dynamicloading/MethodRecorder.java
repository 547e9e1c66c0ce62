/*
 * Makes interface proxies whose every call goes to one handler built with this recorder;
 * lastMethod holds a Method.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class MethodRecorder {
    public final proxy.ProxyHandler handler = new proxy.ProxyHandler(this, 2);
    public Method lastMethod;

    /**
     * Proxies use DynamicLoaderFallback's class loader, and every call on them goes to handler.
     */
    public final Object newProxy(Class cls) {
        // cls must be an interface, or Proxy.newProxyInstance throws.
        return cls.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{cls}, this.handler));
    }
}
