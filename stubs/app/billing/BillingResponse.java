// Stand-in for Play Billing's BillingResult: a response code and its debug message.
package app.billing;

public final class BillingResponse {
    public final int responseCode;
    public final String message;

    public BillingResponse(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
