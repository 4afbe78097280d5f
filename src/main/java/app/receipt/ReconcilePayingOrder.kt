package app.receipt

import app.data.Dispatcher
import app.data.continuations.LandalioService
import app.data.continuations.RequestFetcher
import com.lanvoza.model.domain.LandalioOrderStatus
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.TransactionStatus

/**
 * Loads the reservation detail and, if one of its orders is still paying, reconciles that order
 * and copies its resolved status into the returned detail. Any error ends up as a failed result.
 */
internal suspend fun reconcilePayingOrder(
    repository: Dispatcher,
    reservationId: String,
): Result<LandalioReservationDetail> {
    val detailResult = (repository.secondary as LandalioService).getReservationDetail(reservationId)
    // A failed detail load is returned directly, without entering runCatching.
    val detail = detailResult.getOrElse { return Result.failure(it) }

    return runCatching {
        // Only the first PAYING order is reconciled; with none, the detail is returned unchanged.
        val payingOrder = detail.orders.firstOrNull { it.status == LandalioOrderStatus.PAYING }
            ?: return Result.success(detail)

        // getOrThrow rethrows inside runCatching, so a failed reconciliation becomes a failed
        // result.
        val record = (repository.primary as RequestFetcher).fetchReconciliation(payingOrder.id).getOrThrow()
        // Any status other than UNPAID or PAID returns the detail unchanged.
        val resolved = when (record.order.status) {
            TransactionStatus.UNPAID -> LandalioOrderStatus.UNPAID
            TransactionStatus.PAID -> LandalioOrderStatus.PAID
            else -> return Result.success(detail)
        }
        // Orders are matched by the record's order id.
        val updatedOrders = detail.orders.map { order ->
            if (order.id == record.order.id) order.copy(_status = resolved) else order
        }
        detail.copy(orders = updatedOrders)
    }
}
