/*
 * Presenter for one history tab: historyType picks which endpoint the paging controller calls,
 * which analytics view event is logged and which empty-state text is shown. The controller drives
 * the callbacks: fetchHistories loads a page, showProgress/hideProgress bracket it, and results or
 * errors are rendered as states on the fragment. resetList clears the view and restarts paging,
 * and onDestroy cancels the controller.
 */
package com.lanvoza.history

import androidx.lifecycle.LifecycleOwner
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.entity.History.HistoryType
import f2.BundleHelper
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import li.AnalyticsAction
import li.AnalyticsContext
import li.AnalyticsEvent
import q.StringUtils
import rh.ErrorState
import rh.HistoriesState
import rh.HistoryListState
import rh.HistoryTabFragment
import rh.HistoryTabView
import rh.LoadingState
import ti.PagingCallback
import ti.PagingKey
import ti.PagingRequest
import ti.VoucherPagingController
import java.util.Collections

class HistoryTabViewPresenter(
    private val historyRepository: PaymentRepository,
    private val analyticsTracker: AnalyticsContext
) :
    BasePresenter<HistoryTabView>(),
    PagingCallback {

    /**
     * Only non-RENT fetches read this set, sending each type's rawValue as a filter.
     */
    var historyTypes = Collections.singleton(HistoryType.RENT)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     */
    private val rentHistorySubject by lazy(LazyThreadSafetyMode.NONE) {
        BehaviorSubject.create<Unit>()
    }

    private val purchaseHistorySubject by lazy(LazyThreadSafetyMode.NONE) {
        BehaviorSubject.create<Unit>()
    }

    /**
     * Set this before the lifecycle callback and paging run, since the analytics event, endpoint
     * and empty message all branch on it.
     */
    var historyType = HistoryType.RENT

    /**
     * Passing this as the callback lets the controller call the fetch and render methods below.
     */
    private val historyPager = VoucherPagingController(PagingRequest(), this)

    /**
     * Logs one "history" view event whose name and description depend on historyType; any other
     * type logs nothing.
     */
    override fun a(owner: LifecycleOwner) {
        when (historyType) {
            HistoryType.RENT -> {
                val bundle = BundleHelper.newBundle(analyticsTracker, "view", "ride_records")
                val event = AnalyticsEvent.HISTORY_RIDE_RECORD_INFO
                bundle.putString("description", event.description)
                StringUtils.putEventParams(AnalyticsAction.DISPLAY, bundle, "action", event, "object")
                analyticsTracker.firebaseLogger.logEvent("history", bundle)
            }
            HistoryType.PURCHASE_PLAN -> {
                val bundle = BundleHelper.newBundle(analyticsTracker, "view", "ride_plan")
                val event = AnalyticsEvent.HISTORY_PLAN_INFO
                bundle.putString("description", event.description)
                StringUtils.putEventParams(AnalyticsAction.DISPLAY, bundle, "action", event, "object")
                analyticsTracker.firebaseLogger.logEvent("history", bundle)
            }
            HistoryType.SPECIAL_PLAN -> {
                val bundle = BundleHelper.newBundle(analyticsTracker, "view", "special_ride_plan")
                val event = AnalyticsEvent.HISTORY_SPECIAL_PLAN_INFO
                bundle.putString("description", event.description)
                StringUtils.putEventParams(AnalyticsAction.DISPLAY, bundle, "action", event, "object")
                analyticsTracker.firebaseLogger.logEvent("history", bundle)
            }
            else -> {
            }
        }
    }

    /**
     * The key must be a PagingRequest, because only its page is sent. RENT calls
     * getRentHistories(page), and any other type calls getUserHistories(page, rawValues), e.g.
     * {PURCHASE_PLAN} sends a one-element list.
     */
    override fun fetchHistories(request: PagingKey, offset: Int, limit: Int): io.reactivex.rxjava3.core.Observable<*> {
        val pagingRequest = request as PagingRequest
        return if (historyType == HistoryType.RENT) {
            (historyRepository as PaymentRepositoryImpl).apiService
                .getRentHistories(pagingRequest.page)
                .m(io.reactivex.android.schedulers.AndroidSchedulers.a())
        } else {
            (historyRepository as PaymentRepositoryImpl).apiService
                .getUserHistories(pagingRequest.page, historyTypes.map { type -> type.rawValue })
                .m(io.reactivex.android.schedulers.AndroidSchedulers.a())
        }
    }

    override fun showHistories(dataList: List<*>) {
        // An empty page renders nothing, so rows already shown stay on screen.
        if (dataList.isNotEmpty()) {
            (view as HistoryTabFragment?)?.render(HistoriesState(dataList))
        }
    }

    override fun showProgress(isFirstPage: Boolean) {
        // The first page shows a full-list loading state, and later pages show LoadingState(true).
        if (isFirstPage) {
            (view as HistoryTabFragment?)?.render(HistoryListState.FIRST_PAGE_LOADING)
        } else {
            (view as HistoryTabFragment?)?.render(
                LoadingState(true)
            )
        }
    }

    override fun hideProgress() {
        (view as HistoryTabFragment?)?.render(
            LoadingState(false)
        )
    }

    /**
     * A null error falls back to the generic error, so an ErrorState is always rendered.
     */
    override fun showError(error: Error?) {
        (view as HistoryTabFragment?)?.render(
            ErrorState(error ?: Error.buildGenericError())
        )
    }

    /**
     * The throwable's details never reach the view; only the generic error is shown.
     */
    override fun showGenericError(throwable: Throwable) {
        (view as HistoryTabFragment?)?.render(
            ErrorState(Error.buildGenericError())
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels the pager before the base teardown so pending paging work is stopped first.
        historyPager.cancel()
        super.onDestroy(owner)
    }

    fun resetList() {
        (view as HistoryTabFragment?)?.render(HistoryListState.CLEARED)
        (view as HistoryTabFragment?)?.recyclerView?.e0(0)
        (view as HistoryTabFragment?)?.recyclerViewAdapter?.let { adapter ->
            adapter.items.clear()
            // The items list is changed directly, so notifyDataSetChanged is needed for the list
            // to redraw.
            adapter.notifyDataSetChanged()
        }
        // Paging restarts only after the view is emptied, so the next page fills a clean list.
        historyPager.reset()
        historyPager.canLoadMore()
    }

    /**
     * isEmpty goes to the fragment unchanged, and only the message text depends on historyType.
     */
    fun showEmptyState(isEmpty: Boolean) {
        when (historyType) {
            HistoryType.RENT       -> {
                (view as HistoryTabFragment?)?.showEmptyMessage(R.string.history_no_rental_title, isEmpty)
            }
            HistoryType.PURCHASE_PLAN -> {
                (view as HistoryTabFragment?)?.showEmptyMessage(R.string.history_no_purchased_title, isEmpty)
            }
            HistoryType.SPECIAL_PLAN -> {
                (view as HistoryTabFragment?)?.showEmptyMessage(R.string.history_no_deals_title, isEmpty)
            }
            else -> {
            }
        }
    }
}
