/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.callback.dto;

/** A Line Pay payment's result as the return link carries it (status 0 = paid). */
public class TPDLinePayResult {
    private final int status;
    private final String recTradeId;
    private final String bankTransactionId;
    private final String orderNumber;

    public TPDLinePayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getRecTradeId() {
        return recTradeId;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
