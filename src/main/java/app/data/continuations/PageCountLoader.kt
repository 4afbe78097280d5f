/*
 * Pages tour reservations for the Paging library, using a numeric offset as the key. Each load
 * calls listTourReservations and unwraps the response data. Failures from the call or from
 * mapResultError become LoadResult.Error. Otherwise it returns a page with no previous key, and
 * with a next key of offset plus the requested size.
 */
package app.data.continuations

import api.LandalioApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanvoza.model.domain.LandalioReservation
import app.util.mapResultError

class PageCountLoader(private val api: LandalioApi) : PagingSource<Int, LandalioReservation>() {
    public override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LandalioReservation> {
        // A null key marks the first load, which starts at offset 0.
        val offset = params.key ?: 0
        val limit = params.loadSize
        val landalioResult = kotlin.runCatching {
            api.listTourReservations(
                    limit, offset, null
            )
        }
        val result = landalioResult.map { requireNotNull(it.data) }
        var resultValue = result.mapResultError()
        resultValue.exceptionOrNull()?.let { return LoadResult.Error(it) }
        val tours = resultValue.getOrThrow()

        // A short page means there is nothing more to load
        return LoadResult.Page(tours, null, if (tours.size >= limit) offset + limit else null)
    }

    override fun getRefreshKey(state: PagingState<Int, LandalioReservation>): Int? = null
}
