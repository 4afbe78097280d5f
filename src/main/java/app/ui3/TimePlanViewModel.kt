/*
 * Pages through time plan items for one plan id taken from saved state. Each item goes through a
 * coupon mapper, and the pages are cached in the ViewModel scope.
 */
package app.ui3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.promotion.PromotionDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TimePlanViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: PromotionDependencies,
) : ViewModel() {
    /**
     * If the id is missing, construction fails with IllegalStateException before any paging
     * starts.
     */
    private val planId: String =
        savedStateHandle.get<String>("arg_time_plan_id")
            ?: throw IllegalStateException("no time plan id")

    private val couponMapper = CouponItemMapJob(repository)

    val timePlanPages: Flow<PagingData<Any>> =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = TimePlanPagingSourceFactory(2, repository, planId),
        ).flow
            .map { pagingData -> pagingData.map { discount -> couponMapper.map(discount) as Any } }
            .cachedIn(viewModelScope)
}
