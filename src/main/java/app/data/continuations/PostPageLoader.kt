package app.data.continuations

import api.UserApi
import app.paging.Cancellable
import app.paging.LoadParams
import app.paging.LoadResult
import app.paging.LoadResultError
import app.paging.LoadResultPage
import app.promotion.PromotionStatus
import app.support2.UiUtils

class PostPageLoader(private val repository: PromotionStatus, private val category: String, private val api: UserApi) : Cancellable() {
    public override suspend fun load(params: LoadParams): LoadResult {
        // Keys are item offsets, and a null key means the first page, so loading starts at offset
        // 0.
        val offset: Int = params.getKey() ?: 0
        val limit: Int = params.getLoadSize()
        val result = kotlin.runCatching { api.listTimePlanDiscounts(repository.getStatus(), limit, offset, category) }
        val resultValue = result.map { requireNotNull(it.data) }
        var result_ = UiUtils.mapResultError(resultValue)
        // Request failures and a missing data payload both return a load error instead of throwing
        // out of load.
        result_.exceptionOrNull()?.let { return LoadResultError(it) }
        // With limit 20 and offset 40, a full page of 20 gives next key 60, and 19 or fewer ends
        // paging.
        val promotions = result_.getOrThrow()

        // A short page means there is nothing more to load
        return LoadResultPage(promotions, if (promotions.size < limit) null else offset + limit)
    }
}
