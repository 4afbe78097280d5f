/*
 * Fetches VIP plans through the presenter's uiScheduler; getOrThrow turns a failed result into an
 * exception for the awaiting caller.
 */
package app.receipt

import com.lanvoza.model.domain.VipPlans
import kotlinx.coroutines.CoroutineScope

class LoadVipPlansCoroutine(val presenter: ReceiptPresenter) {

    suspend fun invoke(scope: CoroutineScope): VipPlans {
        return presenter.uiScheduler.fetchVipPlans().getOrThrow()
    }
}
