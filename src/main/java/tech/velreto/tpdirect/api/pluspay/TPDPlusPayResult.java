/*
 * Holds the four fields PlusPayConfirmTask reads from an accepted confirm reply's content: status,
 * rec_trade_id, bank_transaction_id and order_number. It is posted on the EventBus and reaches the
 * merchant's result listener through PlusPayEventObserver. The setters allow values to change
 * after construction, and toString is what the observer logs when no listener is set.
 */
package tech.velreto.tpdirect.api.pluspay;

/**
 * Plus Pay Prime Result data structure.
 */
public class TPDPlusPayResult {
    /**
     * This is the integer status from the reply's content, not the result_code that was checked
     * before the object was built.
     */
    private int status;
    private String recTradeId;
    private String bankTransactionId;
    private String orderNumber;

    public TPDPlusPayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    /**
     * @return status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return recTradeId
     */
    public String getRecTradeId() {
        return recTradeId;
    }

    /**
     * @return bankTransactionId
     */
    public String getBankTransactionId() {
        return bankTransactionId;
    }

    /**
     * @return orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRecTradeId(String recTradeId) {
        this.recTradeId = recTradeId;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        return "TPDPlusPayResult{" +
                "status=" + status +
                ", recTradeId='" + recTradeId + '\'' +
                ", bankTransactionId='" + bankTransactionId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
