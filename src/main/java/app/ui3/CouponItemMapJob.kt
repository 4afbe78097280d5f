/*
 * Builds the coupon card model for one time plan discount. It always shows the card as an active
 * ride plan promo. The title, the status line and the optional quantity suffix and allowed-plans
 * label are read from the plan's fields and formatted through string resources.
 */
package app.ui3

import android.content.Context
import app.promotion.PromotionDependencies
import app.promotion.PromotionStatus
import app.ui.components.PromoType
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlanDiscount

/** Maps an active time plan discount to its coupon card (TimePlanViewModel's pages). */
class CouponItemMapJob(
    private val context: Context
) {
    /**
     * Takes its Context from the dependency container's application object.
     */
    constructor(env: PromotionDependencies) : this(env.application as Context)

    /**
     * Throws if plan.ids is null or empty, because the card id is the first id. titleSuffix is
     * null when quantity is null, and label is null when allowTimePlans is null.
     */
    fun map(plan: TimePlanDiscount): CouponItemUiModel {
        return CouponItemUiModel(
            id = plan.ids!!.first(),
            leading = PromoType.RIDE_PLAN,
            status = PromotionStatus.ACTIVE,
            title = discountText(plan, context),
            titleSuffix = plan.quantity?.let { context.getString(R.string.promo_quantity, it) },
            label = plan.allowTimePlans?.let { plans ->
                context.getString(
                    R.string.feat_discount_allowed_plans,
                    plans.joinToString(context.getString(R.string.list_separator)) { it.title },
                )
            },
            dateMessage = statusText(plan, context),
            description = plan.description,
        )
    }

    private fun discountText(plan: TimePlanDiscount, context: Context): String = when (plan.discountMode) {
        // An amount discount formats the raw discount value, while a percent discount uses the
        // plan's preformatted text.
        TimePlanDiscount.DiscountMode.AMOUNT -> context.getString(R.string.promo_amount_plan, plan.discount)
        TimePlanDiscount.DiscountMode.PERCENT -> context.getString(R.string.promo_percent_plan, plan.formattedDiscount)
    }

    /** Checked in order: used, expired, future, then valid until the expiry. */
    private fun statusText(plan: TimePlanDiscount, context: Context): String = when {
        // A used discount reports its use time even if it has since expired, since this branch
        // comes first.
        plan.usedAtText != null -> context.getString(R.string.feat_discount_used_at, plan.usedAtText)
        plan.isExpired() -> context.getString(R.string.feat_discount_expired_at, plan.expiredAtText)
        plan.isFuture() -> context.getString(R.string.feat_discount_begins_at, plan.useBeginAtText)
        else -> context.getString(R.string.feat_discount_valid_until, plan.expiredAtText)
    }
}
