/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

/** Base URLs of the payment servers. The stand-in HttpPostTask never connects to them. */
public final class TPDUrls {
    public static final String PRODUCTION_URL = "https://prod.payments.invalid/tpc";
    public static final String SANDBOX_URL = "https://sandbox.payments.invalid/tpc";
    public static final String REDIRECT_PRODUCTION_URL = "https://redirect.payments.invalid";
    public static final String REDIRECT_SANDBOX_URL = "https://sandbox-redirect.payments.invalid";

    private TPDUrls() {
    }
}
