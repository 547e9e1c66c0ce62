/*
 * Calls a Method reflectively after casting the instance to cls, so an instance of the wrong type
 * fails with ClassCastException before the call.
 */
package proxy;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static Object invokeMethod(Class cls, Method method, Object instance, Object... args) throws Exception {
        return method.invoke(cls.cast(instance), args);
    }
}
