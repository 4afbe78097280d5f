package app.receipt

import app.payment.PaymentEvent
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator

/**
 * Resets the view-model's payment state, then emits [PaymentEvent.PaymentSuccess]
 * with the order and the returned [Transaction].
 */
suspend fun submitPaymentTransaction(
    viewModel: PickupViewModel,
    paymentType: UserPaymentType,
    order: PaymentOperator.TransactionOrder,
    transaction: Transaction,
) {
    // Reset runs before the emit, so anything reacting to PaymentSuccess already sees a cleared
    // payment state.
    viewModel.paymentState.reset()
    viewModel.eventSink.emit(PaymentEvent.PaymentSuccess(paymentType, order, transaction))
}
