/*
 * Holds one billing query's type and, once set, its callback arguments.
 */
package proxy;

/**
 * The product type of one billing query, and the arguments its listener was called back with.
 */
public final class ProxyArgs {
    public final String argument;
    public Object[] result;

    public ProxyArgs(String argument) {
        this.argument = argument;
    }
}
