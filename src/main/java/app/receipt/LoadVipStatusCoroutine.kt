/*
 * Fetches the VIP subscription through the presenter's ioScheduler; getOrThrow turns a failed
 * result into an exception for the caller.
 */
package app.receipt

import com.lanvoza.model.domain.VipStatus
import kotlinx.coroutines.CoroutineScope

class LoadVipStatusCoroutine(val presenter: ReceiptPresenter) {

    suspend fun invoke(scope: CoroutineScope): VipStatus {
        return presenter.ioScheduler.getVipSubscription().getOrThrow()
    }
}
