/*
 * A kind 1 ProxyHandler whose values array holds the args first and then the Runnable.
 */
package proxy;

public final class ProxyListener extends ProxyHandler {
    public ProxyListener(ProxyInvoker invoker, ProxyArgs args, Runnable next) {
        super(invoker, new Object[]{args, next}, 1);
    }
}
