/*
 * Turns one ride plan discount into a list card model, taking its texts from TimePlanDiscountTexts
 * with the repository's application and always tagging it as a ride plan.
 */
package app.promotion

import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlanDiscount
import app.ui.components.PromoType

internal class CouponItemJob(
    private val status: PromotionStatus,
    private val couponRepository: TimePlanDiscountRepository,
) {
    suspend operator fun invoke(it: TimePlanDiscount): CouponItemUiModel {
        // Active discounts use the first of ids and inactive ones use id; a null field throws
        // NullPointerException, and an empty ids list throws NoSuchElementException.
        val id = when (status) {
            PromotionStatus.ACTIVE -> it.ids!!.first()
            PromotionStatus.INACTIVE -> it.id!!
        }
        val application = couponRepository.application
        return CouponItemUiModel(
            id,
            PromoType.RIDE_PLAN,
            status,
            TimePlanDiscountTexts.discountText(it, application),
            TimePlanDiscountTexts.quantityText(it, application),
            TimePlanDiscountTexts.allowedPlansText(it, application),
            TimePlanDiscountTexts.statusText(it, application),
            it.description,
        )
    }
}
