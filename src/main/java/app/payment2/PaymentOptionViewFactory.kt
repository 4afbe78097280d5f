package app.payment2

import android.view.View
import app.parkinglot.PaymentOptionView
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentoption.PaymentOptionActivity

/**
 * Builds one payment option row of the payment option screen: its type (and title), icon, whether
 * it can pay [order] (unavailable rows are dimmed and not clickable) and whether it is the user's
 * current type. ([kind] is the release's number, 0.)
 */
class PaymentOptionViewFactory(
    private val activity: PaymentOptionActivity,
    private val order: UnpaidOrder,
    private val item: PaymentOptionItem,
    private val kind: Int,
) : (UserPaymentType) -> View {
    override fun invoke(type: UserPaymentType): View = PaymentOptionView(activity).apply {
        paymentType = type
        listener = activity
        setPaymentOptionIcon(item.iconResourceFor(type))
        val available = activity.isPaymentTypeAvailable(order, type, item)
        setEnabledAppearance(available)
        setOptionChecked(available && type == item.paymentInfo.userPaymentType)
    }
}
