/*
 * Builds a paged stream of history items from the API through HistoryPagingSource and caches it in
 * viewModelScope, so collectors after view recreation share the loaded pages.
 */
package history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.LandalioApi

class HistoryViewModel(private val repository: LandalioApi) : ViewModel() {

    private val pagingConfig = PagingConfig(pageSize = 10, initialLoadSize = 10)
    /**
     * Pager calls this factory for each load generation, because an invalidated paging source
     * cannot be reused.
     */
    private val pagingSourceFactory = {
        HistoryPagingSource(repository)
    }
    val pagingFlow = Pager(
        config = pagingConfig,
        pagingSourceFactory = pagingSourceFactory
    ).flow.cachedIn(viewModelScope)
}
