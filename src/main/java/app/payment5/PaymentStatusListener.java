/*
 * Receives status changes and paid transactions from PaymentStatusHandler via the container's
 * statusListener.
 */
package app.payment5;

import com.lanvoza.model.domain.Transaction;
import com.lanvoza.model.domain.TransactionStatus;

public interface PaymentStatusListener {
    void onStatusChanged(TransactionStatus status);

    void onTransactionPaid(Transaction transaction);
}
