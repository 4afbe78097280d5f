/*
 * Fills the promotion payment screen's binding from a VipPlans value. The discount source decides
 * the label and header, and the plan list, notice, voucher and payment texts are set as well. bind
 * also creates a WemoPassPaymentOptionAdapter and stores it as the fragment's paymentRouter. The
 * purchase click in SubscriptionClickListener reads the selected plan from that adapter.
 */
package app.promotion.payment

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvoza.R
import app.payment4.PaymentStateHolder
import app.plans.WemoPassPaymentOptionAdapter
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlans

class VipPlansBinder(private val fragment: PromotionPaymentFragment) {

    fun bind(vipPlans: VipPlans) {
        fragment.binding.apply {
            // Only the two return sources get a label; a null discount or any other source sets an
            // empty string.
            discountLabel.text = when(vipPlans.vipDiscount?.source) {
                VipDiscount.Source.RETURN_DISCOUNT -> fragment.getString(R.string.return_disscount)
                VipDiscount.Source.RETURN_SCOOTER -> fragment.getString(R.string.return_scooter)
                else -> ""
            }

            planHeader.headerText.text = if(vipPlans.vipDiscount?.source == VipDiscount.Source.RETURN_DISCOUNT) fragment.getString(R.string.return_discount_choices_pass) else fragment.getString(
                R.string.title_wemo_pass)

            fragment.paymentRouter = WemoPassPaymentOptionAdapter(vipPlans, true)
            planHeader.planList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = fragment.paymentRouter
            }
            // The scooter-return text is put first only for RETURN_SCOOTER; the second background
            // string is always appended.
            returnNotice.text = buildString {
                if(vipPlans.vipDiscount?.source == VipDiscount.Source.RETURN_SCOOTER) {
                    append(fragment.getString(R.string.promotion_precheck_background))
                }
                append(fragment.getString(R.string.vote_gift_card_background2))
            }
            val durationVoucherTitle: String? = vipPlans.durationVoucherTitle
            // Picks the entry with the smallest discount value, so discounts of 10 and 20 give the
            // 10 entry's formatted text. tripDiscountMap must not be empty.
            val maxDiscountText = vipPlans.tripDiscountMap.minByOrNull { it.discount }!!.formattedDiscount
            voucherTitle.text = durationVoucherTitle
            tripDiscountText.text = fragment.getString(R.string.title_trip_discount, maxDiscountText)

            val paymentType = fragment.subscriptionDealer.paymentType
            val paymentInfo = fragment.currentUserManager.paymentInfo
            // As in PaymentResultListener, the payment UI is refreshed only when both the payment
            // type and the payment info are known.
            if (paymentType != null && paymentInfo != null) {
                fragment.updatePaymentUi(paymentType, PaymentStateHolder(
                    3, paymentInfo, null
                ))
            }
        }
    }
}
