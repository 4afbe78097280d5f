/*
 * Takes the first payment info from the wallet repository's stream; an error, or a stream that
 * ends empty, becomes a failed Result.
 */
package app.promotion.payment

import com.lanvoza.model.domain.PaymentInfo
import kotlinx.coroutines.rx3.awaitSingle

internal suspend fun PromotionPaymentViewModel.loadPaymentInfoCoroutine(): Result<PaymentInfo> = runCatching {
    walletRepository.getPaymentInfo().firstElement().awaitSingle()
}
