package payments

import android.view.View
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.registration.initialpayment.InitialPaymentFragment

/**
 * Choosing LINE Pay or Plus Pay on the first-payment step (as the wallet choice does): the earlier
 * choice is hidden, this one shown and kept, and confirm is enabled. [kind] is the release's
 * branch number.
 */
class PaymentTypeClickListener(
    @JvmField val kind: Int,
    private val fragment: InitialPaymentFragment,
    private val paymentType: UserPaymentType,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.selectedPaymentType?.let { fragment.setPaymentOptionVisible(it, false) }
        fragment.setPaymentOptionVisible(paymentType, true)
        fragment.selectedPaymentType = paymentType
        fragment.binding.confirmButton.isEnabled = true
    }
}
