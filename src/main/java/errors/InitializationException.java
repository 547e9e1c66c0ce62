/*
 * Unchecked exception that carries the cause of a failure.
 */
package errors;

public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
