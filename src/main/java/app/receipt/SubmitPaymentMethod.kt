package app.receipt

import app.payment.PaymentEvent
import com.lanvoza.model.domain.UserPaymentType

/**
 * Emits a pending-payment event for [orderId] through the view-model's event sink.
 */
suspend fun submitPaymentMethod(
    viewModel: PickupViewModel,
    orderId: String,
    paymentType: UserPaymentType,
    amount: Int?,
) {
    // A null amount is passed into the event unchanged.
    viewModel.eventSink.emit(PaymentEvent.PaymentPending(orderId, paymentType, amount))
}
