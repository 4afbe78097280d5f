package app.payment3

import androidx.core.view.isGone
import app.payment2.PaymentOptionItem
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update

/**
 * Draws the row for the user's current payment type: its icon, name and detail (the card's last
 * four digits or the wallet balance, from the fragment's arguments or else the loaded payment
 * info), then marks the redraw as done. Without a type the row shows the generic label.
 */
internal fun PaymentMethodFragment.updatePaymentMethod() {
    val type = viewModel.uiState.value.currentUserPaymentType
    val paymentInfo = viewModel.settings.paymentInfo
    if (type == null || paymentInfo == null) {
        clearPaymentMethod()
    } else {
        with(binding) {
            val icon = cardInfo?.takeIf { type == UserPaymentType.CREDIT_CARD }?.iconRes
                ?: PaymentOptionItem(paymentInfo).iconResourceFor(type)
            paymentMethodIcon.isGone = icon == -1
            if (icon != -1) paymentMethodIcon.setImageResource(icon)
            paymentMethodName.text = getString(
                when (type) {
                    UserPaymentType.CREDIT_CARD -> R.string.payment_option_credit_card
                    UserPaymentType.WALLET -> R.string.payment_option_wemo_wallet
                    UserPaymentType.LINE_PAY -> R.string.payment_option_line_pay
                    UserPaymentType.PLUS_PAY -> R.string.payment_option_plus_pay
                    else -> R.string.payment_method
                }
            )
            paymentMethodDetail.text = when (type) {
                UserPaymentType.CREDIT_CARD -> (cardInfo?.last4Digits ?: paymentInfo.creditCard?.last4Digits)?.let { "**** $it" } ?: ""
                UserPaymentType.WALLET -> "NT$ ${walletInfo?.balance ?: paymentInfo.walletBalance}"
                else -> ""
            }
        }
    }
    viewModel.mutableState.update { it.copy(refreshPaymentInfo = null) }
}
