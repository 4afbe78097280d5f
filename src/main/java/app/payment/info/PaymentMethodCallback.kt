/*
 * Turns one asynchronous result into updates on the payment-method screen, which it reaches
 * through the presenter's current view. Kinds 0 and 1 enable the LINE_PAY or PLUS_PAY row when the
 * value is true and paymentState.isRenting is false. They show an error when the value is false
 * and that type is the requested one. Any other kind handles a change request: success records the
 * selection, reloads and hides loading, while failure re-checks the last accepted button.
 */
package app.payment.info

import retrofit2.Response
import com.lanvoza.model.domain.UserPaymentType

/**
 * Result handler whose meaning depends on kind. Kinds 0 and 1 expect a Boolean and any other kind
 * expects a Response. A value of another type throws ClassCastException.
 */
class PaymentMethodCallback(
    private val presenter: PaymentPresenter,
    private val paymentType: UserPaymentType,
    private val kind: Int
): (Any?) -> Unit {

    // kind 0: LINE Pay availability, kind 1: PLUS Pay availability, otherwise: response to a payment type change
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isAvailable: Boolean = value as Boolean
                val isProcessing = presenter.paymentState.isRenting
                // Example: with true and isRenting true, nothing is enabled, and the next check
                // needs false, so the result ends with no change at all.
                if (isAvailable && !isProcessing) {
                    val host = presenter.view as ChangePaymentMethodFragment?
                    host?.let {
                        it.linePayRadioButton.isEnabled = true
                        it.linePayRadioButton.isClickable = true
                        it.linePayTitleTextView.alpha = 1.0f
                        it.linePayLogoImageView.alpha = 1.0f
                    }

                    return
                }
                if (!isAvailable && paymentType == UserPaymentType.LINE_PAY) {
                    val host = presenter.view as ChangePaymentMethodFragment?
                    host?.let {
                        it.showErrorDialog()
                    }
                }
            }
            1 -> {
                val isAvailable: Boolean = value as Boolean
                val isProcessing = presenter.paymentState.isRenting
                if (isAvailable && !isProcessing) {
                    val host = presenter.view as ChangePaymentMethodFragment?
                    host?.let {
                        it.plusPayRadioButton.isClickable = true
                        it.plusPayRadioButton.isEnabled = true
                        it.plusPayTitleTextView.alpha = 1.0f
                        it.plusPayLogoImageView.alpha = 1.0f
                    }

                    return
                }
                if (!isAvailable && paymentType == UserPaymentType.PLUS_PAY) {
                    val host = presenter.view as ChangePaymentMethodFragment?
                    host?.let {
                        it.showErrorDialog()
                    }
                }
            }
            else -> {
                val response: Response<*> = value as Response<*>
                // On success the loading dialog is dismissed after the reload call; the failure
                // path below does not dismiss it.
                if (response.isSuccessful) {
                    val host = presenter.view as ChangePaymentMethodFragment?
                    host?.let {
                        it.finishWithPaymentType(paymentType)
                        it.presenter.reloadPayment(it.requestArgs.paymentTypeSelectionOnly, it.requestArgs.defaultUserPaymentType, it.requestArgs.isWalletSufficient)
                    }
                    val host2 = presenter.view as ChangePaymentMethodFragment?
                    host2?.let {
                        it.updateLoadingState(false)
                    }
                    return
                }

                // Re-checks the button stored by the last successful finishWithPaymentType, so the
                // selection returns to the last accepted type. Nothing changes if no button was
                // stored yet or no view is attached.
                val host = presenter.view as ChangePaymentMethodFragment?
                host?.let {
                    it.selectedRadioButton?.isChecked = true
                }
            }
        }
    }
}
