/*
 * Runs the paged history list for one tab and turns the pager's callbacks into renderState calls
 * on HistoryListFragment. Paginator, given a TimestampCondition and this presenter as its
 * PageListView, asks createPageSource for each page and reports back through appendItems,
 * onLoadFinished, showLoading and the error methods. pageType chooses the endpoint, the
 * empty-state text and the analytics event for the tab. reload clears the adapter and restarts
 * paging from the first page, and onDestroy stops the pager.
 */
package history

import androidx.lifecycle.LifecycleOwner
import app.paging2.Paginator
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.data.Dispatcher
import app.di.BasePresenter
import app.analytics.AnalyticsBundles
import app.paging2.LoadCondition
import app.paging2.PageListView
import app.paging2.TimestampCondition
import io.reactivex.rxjava3.core.Observable
import app.scheduler.SchedulerHolder
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.entity.History
import javax.inject.Inject

class HistoryListPresenter @Inject constructor(
    private val repository: ScooterRepository,
    private val tracker: AnalyticsEventLogger
) : BasePresenter(), PageListView {

    /**
     * Only ON_DEMAND and PURCHASE_PLAN are served here. LANDALIO makes createPageSource,
     * setRefreshing and onResume throw IllegalStateException.
     */
    var pageType: PlanType = PlanType.ON_DEMAND

    /**
     * Passing this presenter as the callback is what routes the pager's results into the render
     * methods below.
     */
    private val differ = Paginator(TimestampCondition(), this)

    /** The pager of this tab, as the list screen reads it. */
    val pagination: Paginator
        get() = differ

    /** Whether the list may be pulled to refresh; setting it also updates the empty state. */
    var isRefreshing: Boolean = false
        /**
         * Without the JVM rename, this setter would compile to setRefreshing(boolean) and clash
         * with the setRefreshing function declared below.
         */
        @JvmName("assignRefreshing")
        set(value) {
            // The flag is stored first, so the empty-state update sees the new value.
            field = value
            setRefreshing(value)
        }


    /**
     * A null error falls back to the generic error, so an ErrorState always carries an Error.
     */
    override fun showError(error: Error?) {
        (view as HistoryListFragment?)?.renderState(ErrorState(error ?: Error.buildGenericError()))
    }

    /**
     * The throwable's details are dropped, and the user sees the generic error.
     */
    override fun showFailure(error: Throwable) {
        (view as HistoryListFragment?)?.renderState(ErrorState(Error.buildGenericError()))
    }

    override fun appendItems(items: MutableList<Any?>) {
        // An empty page triggers no render; for a non-empty page, filterIsInstance drops any
        // element that is not a History.
        if (items.isEmpty()) return

        (view as HistoryListFragment?)?.renderState(ItemsFetchedState(items.filterIsInstance<History>()))
    }

    override fun createPageSource(
        condition: LoadCondition,
        page: Int, pageSize: Int
    ): Observable<*> {
        // The cast holds because the pager was built with a TimestampCondition.
        val timestamp = (condition as TimestampCondition).timestamp
        return when (pageType) {
            PlanType.ON_DEMAND -> {
                (repository as RemoteRentRepository).api
                    .getRentHistories(timestamp)
                    .subscribeOn(SchedulerHolder.getScheduler())
            }
            PlanType.LANDALIO -> {
                throw IllegalStateException("Wrong historyViewPage index")
            }
            // Plan history is limited to the hourly, monthly and special types, which toSet
            // deduplicates before they are sent as raw values.
            PlanType.PURCHASE_PLAN -> {
                (repository as RemoteRentRepository).api
                    .getUserHistories(timestamp, arrayOf(
                        History.HistoryType.HOURLY_PLAN,
                        History.HistoryType.MONTHLY_PLAN,
                        History.HistoryType.SPECIAL_PLAN
                    ).toSet().map { it.rawValue })
                    .subscribeOn(SchedulerHolder.getScheduler())
            }
        }
    }

    /**
     * When everything is loaded, the state returns to idle; otherwise ItemFetchStop(true) is
     * rendered.
     */
    override fun onLoadFinished(loadAll: Boolean) {
        if (loadAll) {
            (view as HistoryListFragment?)?.renderState(FetchState.FETCH_STATE_IDLE)
        } else {
            (view as HistoryListFragment?)?.renderState(ItemFetchStop(true))
        }
    }

    /**
     * Loading is signalled as ItemFetchStop(false), the counterpart of the true value used when a
     * partial load finishes.
     */
    override fun showLoading() {
        (view as HistoryListFragment?)?.renderState(ItemFetchStop(false))
    }

    /**
     * The order matters here: the screen is marked as fetching and scrolled to the top, and the
     * old rows are removed before the pager is reset. Resetting before loadNext makes the next
     * request start again from the first page.
     */
    fun reload() {
        (view as HistoryListFragment?)?.renderState(FetchState.FETCH_STATE_FETCHING)
        (view as HistoryListFragment?)?.recyclerView?.scrollToPosition(0)
        (view as HistoryListFragment?)?.recyclerViewAdapter?.items?.clear()
        (view as HistoryListFragment?)?.recyclerViewAdapter?.notifyDataSetChanged()
        differ.reset()
        differ.loadNext()
    }

    /**
     * Each served tab has its own empty-state text, and the refreshing flag is passed along with
     * it.
     */
    fun setRefreshing(refreshing: Boolean) {
        when (pageType) {
            PlanType.ON_DEMAND -> {
                (view as HistoryListFragment?)?.showEmptyState(R.string.empty_history_on_demand, refreshing)
            }
            PlanType.LANDALIO -> {
                throw IllegalStateException("Wrong historyViewPage index")
            }
            PlanType.PURCHASE_PLAN -> {
                (view as HistoryListFragment?)?.showEmptyState(R.string.empty_history_purchase_plan, refreshing)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The pager is stopped before the base teardown.
        differ.stop()
        super.onDestroy(owner)
    }

    /**
     * Logs a display event for the tab each time the screen resumes, so repeated visits are
     * counted every time.
     */
    override fun onResume(owner: LifecycleOwner) {
        when (pageType) {
            PlanType.ON_DEMAND -> {
                Dispatcher.logEventDefault(tracker.tracker, "history", AnalyticsBundles.createBundle(tracker, "view", "ride_records").apply {
                    putString("description", TrackingEvent.HISTORY_RIDE_RECORD_INFO.description)
                    AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, this, "action", TrackingEvent.HISTORY_RIDE_RECORD_INFO, "object")
                }, 4)
            }
            PlanType.LANDALIO -> {
                throw IllegalStateException("Wrong historyViewPage index")
            }
            PlanType.PURCHASE_PLAN -> {
                Dispatcher.logEventDefault(tracker.tracker, "history", AnalyticsBundles.createBundle(tracker, "view", "ride_plan").apply {
                    putString("description", TrackingEvent.HISTORY_PLAN_INFO.description)
                    AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, this, "action", TrackingEvent.HISTORY_PLAN_INFO, "object")
                }, 4)
            }
        }
    }
}
