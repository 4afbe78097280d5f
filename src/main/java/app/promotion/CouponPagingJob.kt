/*
 * Streams paged coupon cards for one status into the caller's flow collector, building a Pager of
 * 20-item pages over the repository picked by mode and mapping each loaded item to a
 * CouponItemUiModel. The call suspends in emitAll for as long as the pager flow runs, so a caller
 * such as transformLatest ends it by cancelling.
 */
package app.promotion

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.lanvoza.components.CouponItemUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class CouponPagingJob(
    private val mode: Int,
    private val viewModel: RedeemViewModel,
) {
    // Mode 0 pages coupons, any other mode pages ride plan discounts.
    suspend operator fun invoke(collector: FlowCollector<PagingData<CouponItemUiModel>>, status: PromotionStatus) {
        if (mode == 0) {
            val couponRepository = viewModel.couponRepository
            // The factory is called for each new paging source the pager needs, so every reload
            // asks the repository again with the same status.
            val pager = Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = { couponRepository.createPagingSource(status) },
            )
            collector.emitAll(
                pager.flow.map { pagingData ->
                    pagingData.map { coupon -> couponRepository.toCouponItem(coupon, status) }
                }
            )
        } else {
            val planDiscountRepository = viewModel.planDiscountRepository
            val pager = Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = { planDiscountRepository.createPagingSource(status) },
            )
            collector.emitAll(
                pager.flow.map { pagingData ->
                    pagingData.map { discount -> CouponItemJob(status, planDiscountRepository)(discount) }
                }
            )
        }
    }
}
