/*
 * Redraws the payment-method row from the view model's current payment type and the session
 * manager's stored payment info, then resets the refresh marker. Each branch either fills in the
 * icon, name and detail or falls back to clearPaymentMethod.
 */
package app.payment3

import androidx.core.view.isVisible
import app.wallet.WalletBalance
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update

internal suspend fun PaymentMethodFragment.updatePaymentMethod() {
    val paymentType = viewModel.uiState.value.currentUserPaymentType
    val paymentInfo = currentUserManager.getPaymentInfo()

    // Order matters here: missing info is checked first, then the selection lock, and only then
    // does a per-type branch run.
    when {
        paymentInfo == null -> {
            clearPaymentMethod()
        }
        // With selection locked and nothing processing, only a credit card is shown; for example,
        // PREPAID with a positive balance is still cleared here.
        isSelectionLocked && !isProcessing && paymentType != UserPaymentType.CREDIT_CARD -> {
            clearPaymentMethod()
        }
        else -> {
            val walletBalance = WalletBalance(paymentInfo)
            when (paymentType) {
                UserPaymentType.PREPAID -> {
                    // A zero balance is still shown, and only a negative one clears the row.
                    if (paymentInfo.walletBalance < 0) {
                        clearPaymentMethod()
                    } else {
                        with(binding) {
                            paymentMethodIcon.isVisible = true
                            paymentMethodIcon.setImageResource(walletBalance.getWalletImageId(paymentType))
                            paymentMethodName.text = getString(R.string.payment_balance)
                            paymentMethodDetail.text = walletBalance.formatTotalBalance(requireContext())
                        }
                    }
                }
                UserPaymentType.CREDIT_CARD -> {
                    // The card is shown only when the info flags a credit card as available.
                    if (!paymentInfo.isCreditCardAvailable) {
                        clearPaymentMethod()
                    } else {
                        with(binding) {
                            paymentMethodIcon.isVisible = true
                            paymentMethodIcon.setImageResource(R.drawable.ic_creditcard)
                            paymentMethodName.text = getString(R.string.payment_credit_card)
                            paymentMethodDetail.text = walletBalance.getCardNoString()
                        }
                    }
                }
                // Wallet-style types set only the icon and the name, and the detail line is left
                // as it was.
                UserPaymentType.APPLE_PAY -> {
                    with(binding) {
                        paymentMethodIcon.isVisible = true
                        paymentMethodIcon.setImageResource(walletBalance.getWalletImageId(paymentType))
                        paymentMethodName.text = getString(R.string.payment_apple_pay)
                    }
                }
                UserPaymentType.LINE_PAY -> {
                    with(binding) {
                        paymentMethodIcon.isVisible = true
                        paymentMethodIcon.setImageResource(walletBalance.getWalletImageId(paymentType))
                        paymentMethodName.text = getString(R.string.payment_line_pay)
                    }
                }
                else -> {
                    clearPaymentMethod()
                }
            }
        }
    }

    // The refresh request has been handled; the payment type stays as it is.
    viewModel.mutableUiState.update {
        it.copy(
            refreshPaymentInfo = null,
        )
    }
}
