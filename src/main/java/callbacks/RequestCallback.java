/*
 * Keeps the request code it was made for, fixed at construction.
 */
package callbacks;

// The result callback registered for a share request code.
public final class RequestCallback {
    public final int requestCode;

    public RequestCallback(int requestCode) {
        this.requestCode = requestCode;
    }
}
