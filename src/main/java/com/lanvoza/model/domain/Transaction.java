package com.lanvoza.model.domain;

import com.lanvoza.model.entity._Transaction;

/**
 * Payment transaction of a rent: amounts, status and the pay ways used.
 */
public class Transaction extends _Transaction {

    /**
     * A status the app does not know reads as UNKNOWN.
     */
    public TransactionStatus getTransactionStatus() {
        return status == null ? TransactionStatus.UNKNOWN : status;
    }

    /**
     * True when credit was among the pay ways.
     */
    public boolean isPaidByCredit() {
        for (PayWay payWay : payways) {
            if (payWay.getPayWayType() == PayWay.PayWayType.CREDIT) {
                return true;
            }
        }
        return false;
    }

    public boolean containsPaymentMethod(UserPaymentType paymentType) {
        for (PayWay payWay : payways) {
            if (payWay.lookUpUserPaymentType() == paymentType) {
                return true;
            }
        }
        return false;
    }
}
