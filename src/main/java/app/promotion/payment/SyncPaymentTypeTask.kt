/*
 * Awaits the wallet repository's receiptSource result and reads it as PaymentInfo. If its
 * userPaymentType is non-null, that type is copied into promotionRepository; a null type leaves
 * the stored value unchanged.
 */
package app.promotion.payment

import app.payment.transaction.CallbackWrapper
import app.util.CallbackAwaiter
import com.lanvoza.model.domain.PaymentInfo

class SyncPaymentTypeTask(private val viewModel: PromotionPaymentViewModel) {
    suspend operator fun invoke() {
        (CallbackAwaiter.await(CallbackWrapper(viewModel.walletRepository.receiptSource(), 0)) as PaymentInfo).userPaymentType?.let {
            viewModel.promotionRepository.paymentType = it
        }
    }
}
