/*
 * Carries a failed payment's reservation id, along with an optional error and message.
 */
package app.pelvevo

import com.lanvoza.model.domain.Error

data class PaymentFailDetail(
    val reservationId: String,
    val error: Error?,
    val message: String?
) {
    override fun toString(): String {
        return StringBuilder().apply {
            append("PaymentFailDetail(")
            append("reservationId=$reservationId")
            append(", error=$error")
            // Labels the message as msg, and a null message is written as the text null.
            append(", msg=").append(message)
            append(")")
        }.toString()
    }
}
