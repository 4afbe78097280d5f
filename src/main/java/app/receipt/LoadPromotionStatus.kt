/*
 * Fetches the VIP status and the VIP plans in parallel on the caller's scope. If either fails, the
 * failure is rethrown by its await. Both results come back as one pair, the value the kind 1
 * callback casts its result to.
 */
package app.receipt

import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadPromotionStatus(val presenter: ReceiptPresenter) {

    // Loads the VIP status and the VIP plans concurrently.
    suspend fun invoke(scope: CoroutineScope): Pair<VipStatus, VipPlans> {
        val vipStatus = scope.async { LoadVipStatusCoroutine(presenter).invoke(this) }
        val vipPlans = scope.async { LoadVipPlansCoroutine(presenter).invoke(this) }
        return Pair(vipStatus.await(), vipPlans.await())
    }
}
