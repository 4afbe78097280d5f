/*
 * Queries unpaid rent, ticket and wallet-arrears orders sorted by rent id, then drops rent orders
 * whose agent fails isWeMo. If a remaining order is still paying, its reconciliation is fetched,
 * and an order already marked paid there yields an empty list. Any thrown failure, including the
 * reconciliation fetch, becomes a failed Result through mapCatching.
 */
package app.map

import app.data.Dispatcher
import com.lanvoza.model.domain.OrderStatus
import com.lanvoza.model.domain.OrderTypes
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.UnpaidOrder

private suspend fun Dispatcher.checkUnpaidOrders(): Result<Any?> {
    return primary.getFilteredVehicles(
        statuses = listOf(OrderStatus.UNPAID),
        types = listOf(OrderTypes.Rent, OrderTypes.Ticket, OrderTypes.WalletArrears),
        sortingKey = listOf(UnpaidOrder.UnpaidOrderSelectItem.RENT_ID.rawValue)
    ).mapCatching { unpaid ->
        val filtered = unpaid.filter {
            !(it.orderType == PaymentOrder.OrderType.RENT && !it.agent.isWeMo)
        }
        val paying = filtered.firstOrNull { it.status == TransactionStatus.PAYING }
        if (paying == null) {
            filtered
        } else {
            val recon = secondary.fetchReconciliation(paying.orderId).getOrThrow()
            if (recon.order.status == TransactionStatus.PAID) emptyList() else filtered
        }
    }
}
