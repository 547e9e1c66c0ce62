/*
 * Adds to ProxyInvoker the reflected params class, its builder class and the three methods of the
 * build chain; all start null.
 */
package proxy;

import java.lang.reflect.Method;

/**
 * A query whose parameters are built first: paramsClass.newBuilderMethod(), builderSetMethod(argument), buildMethod().
 */
public final class ProxyBuilderInvoker extends ProxyInvoker {
    public Class paramsClass;
    public Class builderClass;
    public Method newBuilderMethod;
    public Method builderSetMethod;
    public Method buildMethod;
}
