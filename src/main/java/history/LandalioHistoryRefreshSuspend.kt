/*
 * Submits reservation paging data to the adapter, then clears the swipe-refresh indicator after
 * submitData returns.
 */
package history

import androidx.paging.PagingData
import com.lanvoza.model.domain.LandalioReservation

internal suspend fun HistoryTabFragment.refreshLandalioHistory(pagingData: PagingData<LandalioReservation>) {
    landalioHistoryItemAdapter.submitData(pagingData)
    binding.refresh.isRefreshing = false
}
