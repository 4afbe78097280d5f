/*
 * Loads one rent's detail and, while its order is still PAYING, replaces that status with the one
 * from the payment reconciliation.
 */
package app.history

import app.core.ScooterRepository
import app.data.Dispatcher
import app.data.continuations.RequestFetcher
import app.util.await
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.entity.SingleResult

class RentDetailLoader(private val services: Dispatcher, private val orderId: String) {
    suspend fun load(): Result<RentDetail> {
        // A failed call, a missing body (the !! throws) or a wrong cast each become a failed
        // Result rather than an exception.
        val rentDetailResult = runCatching {
            ((services.primary as ScooterRepository).fetchRentDetail(orderId).await()
                .body()!! as SingleResult<*>).data as RentDetail
        }
        val detail = rentDetailResult.getOrElse { return Result.failure(it) }
        // Orders still being paid get their status refreshed from the reconciliation
        if (detail.orderStatus != TransactionStatus.PAYING) {
            return Result.success(detail)
        }
        // A failed reconciliation fails the whole load, even though the detail itself was already
        // fetched.
        return runCatching {
            val reconciliation = (services.secondary as RequestFetcher).fetchReconciliation(detail.orderId).getOrThrow()
            detail.copy(orderStatus = reconciliation.order.status)
        }
    }
}
