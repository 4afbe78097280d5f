package app.plans

import androidx.activity.result.ActivityResultCallback
import app.payment4.PaymentStateHolder
import com.lanvoza.model.domain.UserPaymentType

/**
 * Result of the payment-method picker opened from VipPlansBottomSheetFragment (kind 0 of the
 * former merged CallbackAdapter). A null type means nothing was chosen and the state is left
 * untouched; otherwise the type is stored and, with payment info at hand, the payment row redrawn.
 */
class PaymentTypeResultCallback(val fragment: VipPlansBottomSheetFragment, val kind: Int = 0) : ActivityResultCallback<UserPaymentType?> {
    override fun onActivityResult(result: UserPaymentType?) {
        val type = result ?: return
        fragment.subscriptionDealer.paymentType = type
        val info = fragment.currentUserManager.paymentInfo
        if (info != null) {
            fragment.updatePaymentMethod(type, PaymentStateHolder(3, info, null))
        }
    }
}
