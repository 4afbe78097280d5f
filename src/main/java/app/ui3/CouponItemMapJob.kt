package app.ui3

import app.promotion.PromotionDependencies
import app.promotion.TimePlanDiscountTexts
import app.promotion.PromotionStatus
import app.ui.components.PromoType
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlanDiscount

class CouponItemMapJob(
    val env: PromotionDependencies
) {
    /**
     * plan.ids must be non-null and non-empty, since !! and first() throw otherwise; the first id
     * stands for the whole discount.
     */
    fun map(plan: TimePlanDiscount): CouponItemUiModel {
        return CouponItemUiModel(
            id = plan.ids!!.first(),
            leading = PromoType.RIDE_PLAN,
            status = PromotionStatus.ACTIVE,
            title = TimePlanDiscountTexts.buildDiscountText(plan, env.application),
            titleSuffix = TimePlanDiscountTexts.buildQuantityText(plan, env.application),
            label = TimePlanDiscountTexts.buildAllowedPlansText(plan, env.application),
            dateMessage = TimePlanDiscountTexts.buildStatusText(plan, env.application),
            description = plan.description,
        )
    }
}
