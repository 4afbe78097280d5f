/*
 * Describes a failed payment: an optional domain error, a message, a cancel flag and the payment
 * type involved.
 */
package app.payment3

import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.UserPaymentType

data class PaymentFailed(
    val error: Error?,
    val message: String,
    val isCanceled: Boolean,
    val paymentType: UserPaymentType,
) : PaymentState() {

    /**
     * The label reads Failed, not PaymentFailed.
     */
    override fun toString(): String {
        return "Failed(error=$error, message=$message, isCanceled=$isCanceled, paymentType=$paymentType)"
    }
}
