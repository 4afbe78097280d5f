/*
 * Describes a completed payment: the payment type, the transaction order placed and the resulting
 * transaction, which may be null.
 */
package app.payment3

import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder

data class PaymentSuccess(
    val paymentType: UserPaymentType,
    val order: TransactionOrder,
    val result: Transaction?,
) : PaymentState() {

    /**
     * The label reads Success.
     */
    override fun toString(): String {
        return "Success(paymentType=$paymentType, order=$order, result=$result)"
    }
}
