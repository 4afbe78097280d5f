package app.point.history

import app.analytics.events.AnalyticsEventLogger
import app.core.ScooterRepository
import app.di.BasePresenter
import app.paging2.GreaterEqualCondition
import app.paging2.LoadCondition
import app.paging2.PageListView
import app.paging2.Paginator
import app.scheduler.SchedulerHolder
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointRecord
import com.lanvoza.model.entity.SingleResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * Presenter of the point history: pages the user's point records into the screen (offset paging)
 * and fetches the point balance shown above them.
 */
class PointHistoryPresenter(
    val scooterRepository: ScooterRepository,
    val analytics: AnalyticsEventLogger,
) : BasePresenter(), PageListView {

    /** The record pages; reload() starts again from the first page. */
    val repository = RecordPages(Paginator(GreaterEqualCondition(), this))

    /** Where the balance comes from (this presenter). */
    val pointRepository: PointHistoryPresenter
        get() = this

    /** The user's point balance, delivered on the main thread. */
    fun fetchPointInfo(): Observable<Response<SingleResult<PointInfo>>> =
        scooterRepository.api.getPointInfo().observeOn(SchedulerHolder.mainThread())

    /** Shows the balance of a points response in the list header; a failed response clears it. */
    fun onPointInfoFetched(response: Response<SingleResult<PointInfo>>) {
        val fragment = view as PointHistoryFragment? ?: return
        fragment.adapter.pointInfo = if (response.isSuccessful) response.body()?.data else null
        fragment.adapter.notifyItemChanged(0)
    }

    override fun createPageSource(condition: LoadCondition, page: Int, pageSize: Int): Observable<*> =
        scooterRepository.api.getPointRecord(page, pageSize).subscribeOn(SchedulerHolder.getScheduler())

    override fun appendItems(items: MutableList<Any?>) {
        if (items.isEmpty()) return
        (view as PointHistoryFragment?)?.handleState(FetchedItems(items.filterIsInstance<PointRecord>()))
    }

    override fun onLoadFinished(isEmpty: Boolean) {
        val fragment = view as PointHistoryFragment? ?: return
        if (isEmpty && fragment.adapter.items.isEmpty()) {
            fragment.handleState(PointHistoryAction.EMPTY)
        } else {
            fragment.handleState(LoadMoreEvent(true))
        }
    }

    override fun showFailure(throwable: Throwable) {
        (view as PointHistoryFragment?)?.handleState(ErrorOccurred(Error.buildGenericError()))
    }

    override fun showError(error: Error?) {
        (view as PointHistoryFragment?)?.handleState(ErrorOccurred(error))
    }

    override fun showLoading() {
        (view as PointHistoryFragment?)?.handleState(PointHistoryAction.READY)
    }

    private var started = false

    /** The first page is requested once the screen's view has started. */
    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        if (!started) {
            started = true
            repository.reload()
        }
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        repository.paginator.stop()
        super.onDestroy(owner)
    }

    /** Paging of the point records. */
    class RecordPages(val paginator: Paginator) {
        fun reload() = paginator.refresh()

        fun loadNext() = paginator.loadNext()
    }
}
