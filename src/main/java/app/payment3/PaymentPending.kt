/*
 * Describes a payment still awaiting a result: an error message, the payment type and an optional
 * status code.
 */
package app.payment3

import com.lanvoza.model.domain.UserPaymentType

data class PaymentPending(
    val errorMessage: String,
    val paymentType: UserPaymentType,
    val status: Int?,
) : PaymentState() {

    /**
     * The label reads Pending.
     */
    override fun toString(): String {
        return "Pending(errorMessage=$errorMessage, paymentType=$paymentType, status=$status)"
    }
}
