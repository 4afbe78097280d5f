/*
 * Suspends via CallbackAwaiter on the wallet repository's observePaymentInfo source and returns
 * its result.
 */
package app.promotion.payment

import app.payment.transaction.CallbackWrapper
import app.util.CallbackAwaiter

class FetchPaymentInfoTask(private val viewModel: PromotionPaymentViewModel) {
    suspend operator fun invoke() =
        CallbackAwaiter.await(CallbackWrapper(viewModel.walletRepository.observePaymentInfo(), 0))
}
