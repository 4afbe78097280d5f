package app.promotion

import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlanDiscount

internal class CouponItemJob(
    private val status: PromotionStatus,
    private val couponRepository: TimePlanDiscountRepository,
) {
    suspend operator fun invoke(it: TimePlanDiscount): CouponItemUiModel {
        // Active discounts are identified by the first entry of ids, inactive ones by id. An empty
        // or null ids, or a null id, throws here and fails the page mapping.
        val id = when (status) {
            PromotionStatus.ACTIVE -> it.ids!!.first()
            PromotionStatus.INACTIVE -> it.id!!
        }
        val application = couponRepository.application
        return CouponItemUiModel(
            id,
            PromoType.RIDE_PLAN,
            status,
            TimePlanDiscountTexts.buildStatusText(it, application),
            TimePlanDiscountTexts.buildDiscountText(it, application),
            TimePlanDiscountTexts.buildAllowedPlansText(it, application),
            TimePlanDiscountTexts.buildQuantityText(it, application),
            it.description,
        )
    }
}
