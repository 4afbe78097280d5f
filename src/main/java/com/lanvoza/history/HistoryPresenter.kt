/*
 * Drives a paged history list for a view. A Pager calls back into fetchPage to request each page
 * from ApiManager, filtered by historyTypes. It reports outcomes through the PagingCallback
 * methods, which this presenter turns into HistoryState values pushed to the view. Every view call
 * goes through the nullable view, so updates are skipped once detachView has run on ON_DESTROY.
 */
package com.lanvoza.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanvoza.model.ApiManager
import com.lanvoza.model.CurrentUserManager
import com.lanvoza.model.EventTracker
import com.lanvoza.model.paging.PageKey
import com.lanvoza.model.paging.PageKeyHolder
import com.lanvoza.model.paging.Pager
import com.lanvoza.model.paging.PagingCallback
import com.lanvoza.model.domain.ApiError
import com.lanvoza.model.entity.History
import io.reactivex.m_2

class HistoryPresenter(private val apiManager: ApiManager, val currentUserManager: CurrentUserManager, val eventTracker: EventTracker) : LifecycleObserver, PagingCallback {

    /**
     * States the view renders. ItemFetchStop and Hidden report the end of a fetch, and ItemFetched
     * carries one loaded page.
     */
    sealed class HistoryState {
        object Loading : HistoryState()
        object Hidden : HistoryState()
        data class ItemFetchStop(val isComplete: Boolean) : HistoryState()
        data class ItemFetched(val data: List<History>) : HistoryState()
        data class ErrorOccurred(val error: ApiError) : HistoryState()
    }

    var view: HistoryView? = null

    /**
     * Read on each fetchPage call, so a change affects only the pages requested after it.
     */
    var historyTypes = setOf(History.HistoryType.RENT, History.HistoryType.SPECIAL_PLAN,
            History.HistoryType.HOURLY_PLAN, History.HistoryType.MONTHLY_PLAN)

    private val pageKeyHolder = PageKeyHolder()

    /**
     * The pager keeps paging position in pageKeyHolder and calls back into this presenter, both to
     * fetch and to report results.
     */
    private val pager = Pager<History, PageKeyHolder>(pageKeyHolder, this)

    /**
     * The pager only ever hands back the PageKeyHolder it was built with, which makes the cast
     * hold.
     */
    override fun fetchPage(pageKey: PageKey): m_2<*> {
        val historyPageKeyHolder = pageKey as PageKeyHolder

        return apiManager.fetchHistory(historyPageKeyHolder.pageKey, historyTypes)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachView() {
        // Only a subscription that is still live is disposed. The loader is then cancelled and the
        // pager stopped, so no callback reaches the view after it is cleared.
        pager.disposable?.let {
            if (it.isDisposed) null else it
        }?.dispose()
        pager.pageLoader.cancel()
        pager.setState(Pager.PagerState.STOPPED)
        view = null
    }

    /**
     * Clears the view and resets paging before loading, so the next load starts from the first
     * page.
     */
    fun reload() {
        view?.setState(HistoryState.Loading)
        view?.clearItems()
        view?.hideError()
        pager.reset()
        pager.loadNextPage()
    }

    /**
     * A pull-to-refresh (true) keeps the refresh indicator and skips the Loading state. Either
     * way, the next page is requested without a reset.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing == false) {
            view?.setState(HistoryState.Loading)
        }
        pager.loadNextPage()
    }

    /**
     * An empty page sends no state, so the view keeps whatever it last showed.
     */
    override fun onItemsLoaded(result: MutableList<History>) {
        if (result.isEmpty()) {
            return
        }

        view?.setState(HistoryState.ItemFetched(result))
    }

    override fun onError(error: ApiError?) {
        view?.setState(HistoryState.ErrorOccurred(error ?: ApiError.buildGenericError()))
    }

    override fun onGenericError() {
        view?.setState(HistoryState.ErrorOccurred(ApiError.buildGenericError()))
    }

    override fun onFetchStopped(isComplete: Boolean) {
        if (isComplete) {
            view?.setState(HistoryState.Hidden)
        } else {
            view?.setState(HistoryState.ItemFetchStop(true))
        }
    }

    override fun onFetchIncomplete() {
        view?.setState(HistoryState.ItemFetchStop(false))
    }
}
