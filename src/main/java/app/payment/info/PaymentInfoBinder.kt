/*
 * Applies a freshly loaded PaymentInfo to the change-payment-method screen when mode is 0. For any
 * other mode it passes the same options back to the presenter's requestPayment. In mode 0 it fills
 * in card and wallet details and checks the radio button for the chosen type. It can also probe
 * Line Pay and Plus Pay availability, and it then enables or dims the card and wallet options
 * according to rental state. The presenter's view is cast and null-checked again before each step,
 * so a null view or context skips that UI work without failing.
 */
package app.payment.info

import tech.velreto.tpdirect.api.TPDLinePay
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay
import app.payment4.PaymentStateHolder
import app.payment5.CardRepository
import app.payment5.LinePayManager
import com.lanvoza.R
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UserPaymentType

class PaymentInfoBinder(
    val presenter: PaymentPresenter,
    val skipReload: Boolean,
    val selectedType: UserPaymentType?,
    val walletAllowed: Boolean,
    val mode: Int
) : (PaymentInfo) -> Unit {

    override fun invoke(paymentInfo: PaymentInfo) {
        if (mode == 0) {
            // The holder is used only to format the card label and the wallet balance text for
            // this paymentInfo.
            val state = PaymentStateHolder(3, paymentInfo, null)
            val creatingState = this.presenter.view as ChangePaymentMethodFragment?
            if (creatingState != null) {
                val context = creatingState.context
                if (context != null) {
                    // An unavailable card shows replacement text and is disabled here, and the
                    // card's enabled state is set again after the rental check below.
                    if (paymentInfo.isCreditCardAvailable) {
                        creatingState.creditCardImage.setImageResource(paymentInfo.creditCard.resourceId)
                        creatingState.creditCardDetailTextView.text = state.formatCardLabel(context)
                        creatingState.setCreditCardEnabled(true)
                    } else {
                        creatingState.creditCardDetailTextView.setText(R.string.payment_block_credit_card_detail_replacement)
                        creatingState.setCreditCardEnabled(false)
                    }
                    creatingState.wemoWalletDetailTextView.text = state.getWalletBalanceText(context)
                }
            }
            // An explicit selectedType wins over the type stored in paymentInfo. If both are null,
            // no radio button is checked.
            val userPaymentType = this.selectedType ?: paymentInfo.userPaymentType
            if (userPaymentType != null) {
                val view = this.presenter.view as ChangePaymentMethodFragment?
                if (view != null) {
                    when (userPaymentType) {
                        UserPaymentType.CREDIT_CARD -> {
                            view.selectedRadioButton = view.creditCardRadioButton
                            view.creditCardRadioButton.isChecked = true
                            // jumpDrawablesToCurrentState makes the checked state appear at once
                            // instead of animating.
                            view.creditCardRadioButton.jumpDrawablesToCurrentState()
                        }
                        UserPaymentType.WALLET -> {
                            view.selectedRadioButton = view.wemoWalletRadioButton
                            view.wemoWalletRadioButton.isChecked = true
                            view.wemoWalletRadioButton.jumpDrawablesToCurrentState()
                        }
                        UserPaymentType.LINE_PAY -> {
                            view.selectedRadioButton = view.linePayRadioButton
                            view.linePayRadioButton.isChecked = true
                            view.linePayRadioButton.jumpDrawablesToCurrentState()
                        }
                        UserPaymentType.PLUS_PAY -> {
                            view.selectedRadioButton = view.plusPayRadioButton
                            view.plusPayRadioButton.isChecked = true
                            view.plusPayRadioButton.jumpDrawablesToCurrentState()
                        }
                        UserPaymentType.APPLE_PAY -> {
                            view.selectedRadioButton = view.applePayRadioButton
                            view.applePayRadioButton.isChecked = true
                            view.applePayRadioButton.jumpDrawablesToCurrentState()
                        }
                        else -> {}
                    }
                }
            }
            if (!this.skipReload) {
                // Line Pay and Plus Pay are offered only where their apps can pay (card payment SDK's check).
                val context = (this.presenter.view as ChangePaymentMethodFragment?)?.context
                if (context != null) {
                    // A missing type is passed as UNKNOWN. Each callback gets its own kind: 0
                    // receives the Line Pay result and 1 receives the Plus Pay result.
                    PaymentMethodCallback(this.presenter, userPaymentType ?: UserPaymentType.UNKNOWN, 0).invoke(TPDLinePay.isLinePayAvailable(context))
                    PaymentMethodCallback(this.presenter, userPaymentType ?: UserPaymentType.UNKNOWN, 1).invoke(TPDPlusPay.isPlusPayAvailable(context))
                }
            }
            val sessionManager = this.presenter.paymentState
            val refillView = this.presenter.view as ChangePaymentMethodFragment?
            if (refillView != null) {
                refillView.wemoWalletRefillTextView.isEnabled = sessionManager.isAllowedToRide
            }
            // skipReload decides where rental state is read: from rentManager when it is set,
            // otherwise from the payment state itself.
            val hasActiveRental = if (this.skipReload) sessionManager.rentManager.isRenting else sessionManager.isRenting
            val creditCardView = this.presenter.view as ChangePaymentMethodFragment?
            if (hasActiveRental) {
                creditCardView?.setCreditCardEnabled(false)
            } else {
                creditCardView?.setCreditCardEnabled(paymentInfo.isCreditCardAvailable)
            }
            val walletView = this.presenter.view as ChangePaymentMethodFragment?
            if (walletView != null) {
                // For example, walletAllowed true with no rental enables the wallet at full
                // opacity. Either a rental or walletAllowed false disables it and dims its three
                // views to 30%.
                val isWalletAllowed = !hasActiveRental && this.walletAllowed
                walletView.wemoWalletRadioButton.isEnabled = isWalletAllowed
                if (isWalletAllowed) {
                    walletView.wemoWalletRadioButton.alpha = 1.0f
                    walletView.wemoWalletTitleTextView.alpha = 1.0f
                    walletView.wemoWalletImageView.alpha = 1.0f
                } else {
                    walletView.wemoWalletRadioButton.alpha = 0.3f
                    walletView.wemoWalletTitleTextView.alpha = 0.3f
                    walletView.wemoWalletImageView.alpha = 0.3f
                }
            }
            return
        }
        // Any mode other than 0 skips all view work and passes the constructor arguments straight
        // to requestPayment.
        this.presenter.requestPayment(this.skipReload, this.selectedType, this.walletAllowed)
    }
}
