/*
 * Sets the user's payment type from the initial payment screen in the view model's scope, raising
 * a loading flag in the shared UI state around the repository call. On success it logs a setup
 * event for known payment methods and marks the update successful. On failure it clears loading
 * and passes the error to the user repository.
 */
package app.payment.setup

import app.analytics.events.PaymentMethod
import app.util.BundleFactory
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun InitialPaymentViewModel.setupPayment(paymentType: UserPaymentType) {
    mutableState.update { it.copy(isLoading = true) }
    paymentRepository.updatePaymentType(paymentType)
        .onSuccess {
            val method = when (paymentType) {
                UserPaymentType.CREDIT_CARD -> PaymentMethod.CREDIT_CARD
                UserPaymentType.WALLET -> PaymentMethod.WEMO_WALLET
                UserPaymentType.LINE_PAY -> PaymentMethod.LINE_PAY
                UserPaymentType.PLUS_PAY -> PaymentMethod.PLUS_PAY
                else -> null
            }
            // Payment types with no mapped method log no event but still mark the update
            // successful below.
            method?.let {
                settings.tracker.logEvent(
                    "payment_setup_succeed", null,
                    BundleFactory.create("payment" to it.rawValue)
                )
            }
            mutableState.update { it.copy(isUpdatePaymentsSuccess = true, isLoading = false) }
        }
        .onFailure { error ->
            mutableState.update { it.copy(isLoading = false) }
            userRepository.handleError(error)
        }
}

/** Sets [paymentType] up as the user's payment method in the view model's scope (the confirm button). */
fun InitialPaymentViewModel.startPaymentSetup(paymentType: UserPaymentType) {
    viewModelScope.launch { setupPayment(paymentType) }
}
