package app.payment.setup

import app.analytics.events.PaymentMethod
import app.util.BundleFactory
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update

private suspend fun InitialPaymentViewModel.setupPayment(paymentType: UserPaymentType) {
    // Both result branches clear isLoading again.
    mutableState.update { it.copy(isLoading = true) }
    paymentRepository.addPaymentMethod(paymentType)
        .onSuccess {
            // Unlisted payment types skip the analytics event but still count as success.
            val method = when (paymentType) {
                UserPaymentType.CREDIT_CARD -> PaymentMethod.CREDIT_CARD
                UserPaymentType.WALLET -> PaymentMethod.WEMO_WALLET
                UserPaymentType.LINE_PAY -> PaymentMethod.LINE_PAY
                UserPaymentType.PLUS_PAY -> PaymentMethod.PLUS_PAY
                else -> null
            }
            method?.let {
                analytics.tracker.logEventDefault(
                    "payment_setup_succeed",
                    BundleFactory.create("payment" to it.rawValue)
                )
            }
            mutableState.update { it.copy(isUpdatePaymentsSuccess = true, isLoading = false) }
        }
        .onFailure { error ->
            mutableState.update { it.copy(isLoading = false) }
            // The error is reported only after loading has been cleared.
            userRepository.onError(error)
        }
}
