/*
 * Loads payment info and, when an unpaid order is still PAYING, asks the secondary source to
 * reconcile that order. If reconciliation reports PAID, the unpaid list is emptied before
 * returning.
 */
package app.payment

import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.TransactionStatus
import app.data.MultiRoleHolder
import kotlinx.coroutines.rx3.awaitFirst

suspend fun reconcilePayment(
    holder: MultiRoleHolder,
): PaymentInfo {
    val paymentInfo = holder.primary.loadPaymentInfo().map(PaymentInfoFilter.INSTANCE)
        .let { it.awaitFirst() as PaymentInfo }
    val firstPaying = paymentInfo.unpaidOrders.firstOrNull {
        it.status == TransactionStatus.PAYING
    } ?: return paymentInfo

    // Only the first PAYING order is checked; getOrThrow passes a failed result on to the caller
    // as an exception.
    val reconciliationResult = holder.secondary.fetchReconciliation(firstPaying.orderId).getOrThrow()
    if (reconciliationResult.order.status == TransactionStatus.PAID) {
        // Clears every unpaid order, not just the reconciled one.
        paymentInfo.unpaidOrders = emptyList()
    }
    return paymentInfo
}
