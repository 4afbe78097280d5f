/*
 * Exposes paged rebate vouchers to the picker dialog and gives the fragment the error source it
 * observes.
 */
package app.rent.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.di.ErrorMapper
import app.data.continuations.UserRemoteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectVoucherViewModel @Inject constructor(
    val repository: UserRemoteRepository,
    val couponRepository: ErrorMapper
) : ViewModel() {

    /**
     * Pages of 20 are loaded with no initial key; cachedIn keeps loaded pages in viewModelScope,
     * so a new collector reuses them instead of reloading.
     */
    val pagingData = Pager(PagingConfig(pageSize = 20), null, RebateVoucherPagingSourceFactory(this, 6)).flow
        .cachedIn(viewModelScope)
}
