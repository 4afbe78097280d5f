/*
 * Suspends until the repository's payment-info stream emits once; it throws if the stream
 * completes empty.
 */
package app.plans

import com.lanvoza.model.domain.PaymentInfo
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.CoroutineScope

class VipPlansLoader  (
    private val viewModel : WemoPassPanelViewModel
) {

    suspend operator fun invoke () =
        viewModel.vipRepository.loadPaymentInfo().firstOrError().await() as PaymentInfo
}
