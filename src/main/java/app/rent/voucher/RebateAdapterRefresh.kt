/*
 * Reloads the voucher list by running an EventSourceRefreshAction for the given eventFlow on the
 * adapter callback's event source. Nothing happens when the list's adapter is not a
 * RebateVoucherAdapter or has no callback.
 */
package app.rent.voucher

import app.paging.EventFlow
import app.paging.EventSourceRefreshAction

internal suspend fun SelectVoucherDialogFragment.refreshRebateAdapter(eventFlow: EventFlow) {
    (getBinding().recyclerView.adapter as? RebateVoucherAdapter)
        ?.adapterCallback
        ?.run {
            pendingCount.incrementAndGet()

            eventSource.runner.runInIsolation(
                0,
                EventSourceRefreshAction(
                    eventSource = eventSource,
                    eventFlow = eventFlow,
                ),
            )
        }
}
