package app.promotion

import app.data.continuations.UserRemoteRepository

/**
 * The rider's promotion codes for RedeemViewModel's jobs: checking a code (CheckCodeJob) and
 * redeeming it (RedeemCodeJob), over the user API's calls in UserRemoteRepository.
 */
class PromotionRepository(private val remote: UserRemoteRepository) {
    suspend fun checkPromotion(code: String) = remote.checkPromotion(code)

    suspend fun redeemVoucher(code: String) = remote.redeemCode(code)
}
