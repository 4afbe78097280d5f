/*
 * Starts the wallet load and the payment-info load together in viewModelScope, then waits for both
 * and discards their results. Cancellation is rethrown so the calling coroutine stops as usual.
 * Any other failure from either load is logged and swallowed, so invoke returns normally.
 */
package app.promotion.payment

import androidx.lifecycle.viewModelScope
import app.logging.Logger3
import app.payment.transaction.CallbackWrapper
import app.util.CallbackAwaiter
import com.lanvoza.model.domain.UserStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class LoadUserStatusTask(private val viewModel: PromotionPaymentViewModel) {
    suspend operator fun invoke() {
        val scope = viewModel.viewModelScope
        try {
            val job: Deferred<*> = scope.async {
                CallbackAwaiter.await(CallbackWrapper(viewModel.walletRepository.observeWallet(), 0))
            }

            val deferred: Deferred<UserStatus> = scope.async {
                CallbackAwaiter.await(CallbackWrapper(viewModel.walletRepository.observePaymentInfo(), 0))
            }

            // Both async blocks are already running, so awaiting them one after the other still
            // lets the loads overlap.
            job.await()
            deferred.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger3.error(e)
        }
    }
}
