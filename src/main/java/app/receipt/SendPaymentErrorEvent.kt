/*
 * Builds one PaymentFailed event from the constructor's error, order id, enabled flag and payment
 * type, and emits it into the view model's event sink through a suspending call.
 */
package app.receipt

import app.payment3.PaymentFailed
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.UserPaymentType

class SendPaymentErrorEvent(
    private val viewModel: PickupViewModel,
    private val error: Error,
    private val orderId: String,
    private val isEnabled: Boolean,
    private val paymentType: UserPaymentType,
) {
    suspend fun execute() {
        viewModel.eventSink.emit(
            PaymentFailed(error = error, orderId = orderId, isEnabled = isEnabled, paymentType = paymentType),
        )
    }
}
