/*
 * Searches the active ride history in pages from repository for the first entry not marked as
 * future, and writes the outcome into uiState. A page with a match ends the search. A full page
 * moves the offset on to the next page. Any other page ends the search with no voucher. A failed
 * request clears only isLoading and is passed to reportError.
 */
package app.rent.voucher

import app.promotion.PromotionStatus
import kotlinx.coroutines.flow.update

// Pages through active vouchers until one that is already usable is found or the last page is reached.
internal suspend fun TrunkViewModel.loadRebateVouchers() {
    var offset = 0
    val pageSize = 10

    var keepGoing = true
    do {
        val result = repository.rideHistory(
            promotionStatus = PromotionStatus.ACTIVE,
            pageSize = pageSize,
            offset = offset,
        )

        result
            .onSuccess { rides ->
                val voucher = rides.firstOrNull { !it.isFuture }
                if (voucher != null) {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            hasVoucher = true,
                            checkedVoucher = voucher,
                        )
                    }
                    // This return leaves the whole function, not just the lambda, so no further
                    // pages are requested.
                    return
                } else {
                    // A full page of 10 rows may have more rows after it. A short or empty page,
                    // say 4 rows, is the last one, so the no-voucher state is written and the loop
                    // stops.
                    keepGoing = rides.size == pageSize
                    if (!keepGoing) {
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                hasVoucher = false,
                                checkedVoucher = null,
                            )
                        }
                    }

                    offset += pageSize
                }
            }
            .onFailure { e ->
                uiState.update {
                    it.copy(
                        isLoading = false,
                    )
                }

                reportError(e)
                return
            }
    } while (keepGoing)
}
