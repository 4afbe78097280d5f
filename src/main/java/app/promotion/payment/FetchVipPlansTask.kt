/*
 * Suspends via CallbackAwaiter on the wallet repository's observeWallet source and returns its
 * result.
 */
package app.promotion.payment

import app.payment.transaction.CallbackWrapper
import app.util.CallbackAwaiter

class FetchVipPlansTask(private val viewModel: PromotionPaymentViewModel) {
    suspend operator fun invoke() =
        CallbackAwaiter.await(CallbackWrapper(viewModel.walletRepository.observeWallet(), 0))
}
