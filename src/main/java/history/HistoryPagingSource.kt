package history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.LandalioApi
import com.lanvoza.model.domain.LandalioReservation

/**
 * Pages the car reservations (all statuses) by offset: a page's key is the offset of its first item.
 */
class HistoryPagingSource(private val api: LandalioApi) : PagingSource<Int, LandalioReservation>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LandalioReservation> {
        val offset = params.key ?: 0
        return try {
            val items = api.listTourReservations(params.loadSize, offset, null).data
            LoadResult.Page(
                data = items,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                // A short page is the last one.
                nextKey = if (items.size < params.loadSize) null else offset + items.size,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh starts again from the page around the last seen position.
     */
    override fun getRefreshKey(state: PagingState<Int, LandalioReservation>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }
}
