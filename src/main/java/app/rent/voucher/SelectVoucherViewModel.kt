package app.rent.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.CouponsRepository
import app.data.RebateRepository
import app.map.PagerSourceLambda
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectVoucherViewModel @Inject constructor(
    val repository: RebateRepository,
    val couponRepository: CouponsRepository
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view resumes from them instead
     * of reloading.
     */
    val pagingData = Kf.P_2(
        Pager(PagingConfig(pageSize = 0), null, PagerSourceLambda(this, 6)).flow,
        3
    ).cachedIn(viewModelScope)
}
