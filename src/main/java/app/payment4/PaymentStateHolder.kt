package app.payment4

import android.content.Context
import com.lanvoza.R
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UserPaymentType

/**
 * The user's payment info as the payment rows show it (the kind-3 form the screens build:
 * PaymentStateHolder(3, paymentInfo, imageLoader)): wallet balance text, masked card number,
 * card label and the icon of a payment type.
 */
class PaymentStateHolder(val kind: Int, val first: Any?, val imageLoader: Any?) {
    val paymentInfo: Any? get() = first

    private val info: PaymentInfo get() = first as PaymentInfo

    /** "Wallet balance" followed by the balance. */
    fun getWalletBalanceText(context: Context): String =
        context.getString(R.string.wallet_balance) + " " + info.walletBalance

    /** The card's last four digits behind a mask; empty without a card. */
    val maskedCardNumber: String
        get() = info.creditCard?.last4Digits?.let { "**** $it" } ?: ""

    /** The card type and masked number, e.g. "VISA **** 1234". */
    fun formatCardLabel(context: Context): String {
        val card = info.creditCard ?: return ""
        val type = card.type.orEmpty().uppercase()
        return if (type.isEmpty()) maskedCardNumber else "$type $maskedCardNumber"
    }

    /** The wallet icon for the wallet, the card brand's icon for a card. */
    fun getCardIconRes(type: UserPaymentType): Int = when (type) {
        UserPaymentType.WALLET -> R.drawable.ic_wallet
        else -> info.creditCard?.resourceId ?: R.drawable.bg_pay_card_default_v2
    }
}
