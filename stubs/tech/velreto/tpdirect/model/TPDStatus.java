/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.model;

/** State of the card form fields: 0 ok, 1 empty, 2 error, 3 typing. */
public class TPDStatus {
    public static final int STATUS_OK = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_TYPING = 3;

    private final int cardNumberStatus;
    private final int expirationDateStatus;
    private final int ccvStatus;

    public TPDStatus(int cardNumberStatus, int expirationDateStatus, int ccvStatus) {
        this.cardNumberStatus = cardNumberStatus;
        this.expirationDateStatus = expirationDateStatus;
        this.ccvStatus = ccvStatus;
    }

    public int getCardNumberStatus() { return cardNumberStatus; }
    public int getExpirationDateStatus() { return expirationDateStatus; }
    public int getCcvStatus() { return ccvStatus; }

    public boolean isCanGetPrime() {
        return cardNumberStatus == STATUS_OK && expirationDateStatus == STATUS_OK && ccvStatus == STATUS_OK;
    }
}
