/*
 * Fetches the VIP plans and returns the repository's Result unchanged.
 */
package app.promotion.payment

import com.lanvoza.model.domain.VipPlans

internal suspend fun PromotionPaymentViewModel.loadVipPlansCoroutine(): Result<VipPlans> =
    userRepository.fetchVipPlans()
