/*
 * Supplies rebate vouchers to Paging as offset-keyed pages. Each load reads the current promotion
 * status, requests loadSize items starting at the key, and turns the result into a page or a
 * LoadResult.Error.
 */
package app.data.continuations

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.UserApi
import app.promotion.PromotionStatus
import app.util.mapResultError

class ScooterPagingSource(
        private val statusProvider: PromotionStatus,
        private val api: UserApi
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // The first load has no key and starts at offset 0.
        val key = params.key ?: 0

        val result = runCatching {
            val status = statusProvider.getStatus()
            api.listRebateVouchers(status, params.loadSize, key)
        }.map { requireNotNull(it.data) }

        val mapped = result.mapResultError()

        return mapped.fold(
                onSuccess = { list ->
                    // A short page means there is nothing more to load
                    LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (list.size < params.loadSize) null else key + params.loadSize
                    )
                },
                onFailure = { exception ->
                    LoadResult.Error(exception)
                }
        )
    }

    /**
     * Null makes a refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
