package app.data.continuations

import api.LandalioApi
import app.paging.Cancellable
import app.paging.LoadParams
import app.paging.LoadResult
import app.paging.LoadResultError
import app.paging.LoadResultPage
import app.support2.UiUtils

class PageCountLoader(private val api: LandalioApi) : Cancellable() {
    public override suspend fun load(params: LoadParams): LoadResult {
        // A null key loads from offset 0.
        val offset = params.getKey() ?: 0
        val limit = params.getLoadSize()
        val landalioResult = kotlin.runCatching {
            api.listTourReservations(
                    limit, offset, null
            )
        }
        val result = landalioResult.map { requireNotNull(it.data) }
        var resultValue = UiUtils.mapResultError(result)
        // Request failures and null data become a load error.
        resultValue.exceptionOrNull()?.let { return LoadResultError(it) }
        // With limit 10 and offset 30, a full page of 10 gives next key 40, and 9 or fewer ends
        // paging.
        val tours = resultValue.getOrThrow()

        // A short page means there is nothing more to load
        return LoadResultPage(tours, if (tours.size >= limit) offset + limit else null)
    }
}
