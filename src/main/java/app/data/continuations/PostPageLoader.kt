/*
 * Pages time-plan discounts for the Paging library, keyed by a numeric offset and filtered by an
 * optional category and by the status read from PromotionStatus. Failures from the call or from
 * mapResultError become LoadResult.Error. Successful pages move the key forward by the requested
 * size.
 */
package app.data.continuations

import api.UserApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanvoza.model.domain.TimePlanDiscount
import app.promotion.PromotionStatus
import app.util.mapResultError

class PostPageLoader(private val repository: PromotionStatus, private val category: String?, private val api: UserApi) : PagingSource<Int, TimePlanDiscount>() {
    public override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TimePlanDiscount> {
        val offset: Int = params.key ?: 0
        val limit: Int = params.loadSize
        // getStatus is called again on every load rather than once per source.
        val result = kotlin.runCatching { api.listTimePlanDiscounts(repository.getStatus(), limit, offset, category) }
        val resultValue = result.map { requireNotNull(it.data) }
        var result_ = resultValue.mapResultError()
        result_.exceptionOrNull()?.let { return LoadResult.Error(it) }
        // Example: key 20 with loadSize 10 gives next key 30 when ten items come back, but seven
        // items give null and paging stops.
        val promotions = result_.getOrThrow()

        // A short page means there is nothing more to load
        return LoadResult.Page(promotions, null, if (promotions.size < limit) null else offset + limit)
    }

    override fun getRefreshKey(state: PagingState<Int, TimePlanDiscount>): Int? = null
}
