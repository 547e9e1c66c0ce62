/*
 * Routes calls made on a dynamic proxy by kind. Kind 2 stores the called Method in the
 * MethodRecorder target. Any other kind stores the call's arguments in the ProxyArgs at values[0]
 * and then runs the Runnable at values[1], so that Runnable already sees the arguments.
 */
package proxy;

import com.facebook.ads.internal.dynamicloading.MethodRecorder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Kind 1 is a billing listener: values are the ProxyArgs that keep the callback's arguments and the
 * Runnable run next. Kind 2 notes in its MethodRecorder which method was called.
 */
public class ProxyHandler implements InvocationHandler {
    public final Object target;
    public final Object[] values;
    public final int kind;

    public ProxyHandler(Object target, Object[] values, int kind) {
        this.target = target;
        this.values = values;
        this.kind = kind;
    }

    public ProxyHandler(Object target, int kind) {
        this(target, null, kind);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (kind == 2) {
            ((MethodRecorder) target).lastMethod = method;
        } else {
            ((ProxyArgs) values[0]).result = args;
            ((Runnable) values[1]).run();
        }
        // Every proxied call returns null, so a method with a primitive return type would fail
        // when the proxy unboxes the result.
        return null;
    }
}
