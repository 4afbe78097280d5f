package app.rent.voucher

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.continuations.UserRemoteRepository
import app.promotion.PromotionStatus
import com.lanvoza.model.domain.RebateVoucher

/**
 * The user's active rebate vouchers for the voucher picker, paged by offset: the key is the offset
 * of the page (null = 0), a short page is the last one, and a failed request becomes a load error.
 */
class RebateVoucherPagingSource(private val repository: UserRemoteRepository) : PagingSource<Int, RebateVoucher>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RebateVoucher> {
        val offset = params.key ?: 0
        val limit = params.loadSize
        // getRebateUsage passes its second and third arguments on as the API's limit and offset.
        val result = repository.getRebateUsage(PromotionStatus.ACTIVE, limit, offset, "")
        val vouchers = result.getOrElse { return LoadResult.Error(it) }
        return LoadResult.Page(vouchers, null, if (vouchers.size < limit) null else offset + limit)
    }

    override fun getRefreshKey(state: PagingState<Int, RebateVoucher>): Int? = null
}

/** The picker's paging-source factory: a fresh source per refresh. */
class RebateVoucherPagingSourceFactory(private val viewModel: SelectVoucherViewModel, val kind: Int = 6) :
    () -> PagingSource<Int, RebateVoucher> {
    override fun invoke(): PagingSource<Int, RebateVoucher> = RebateVoucherPagingSource(viewModel.repository)
}
