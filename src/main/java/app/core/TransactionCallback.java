/*
 * Receiver for the outcome of a payment transaction: an error code, a transaction with its order,
 * or completion.
 */
package app.core;

import com.lanvoza.model.domain.Transaction;
import com.lanvoza.model.payment.PaymentOperator;

public interface TransactionCallback {
    void onError(int code);

    void onTransactionResult(Transaction transaction, PaymentOperator.TransactionOrder order);

    void onComplete2();
}
