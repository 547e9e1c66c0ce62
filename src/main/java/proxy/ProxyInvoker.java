/*
 * Holds the reflection handles and the client object that one billing query needs; getInstance
 * returns the stored client unchanged.
 */
package proxy;

import java.lang.reflect.Method;

/**
 * A billing query reached by reflection: targetMethod of targetClass, called on getInstance() with a
 * listenerClass proxy.
 */
public class ProxyInvoker {
    public Class listenerClass;
    public Class targetClass;
    public Method targetMethod;
    public Object client;

    public Object getInstance() {
        return client;
    }
}
