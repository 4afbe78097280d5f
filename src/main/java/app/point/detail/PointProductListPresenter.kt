/*
 * Supplies pages of point products for one category to a Paginator. It turns the paging callbacks
 * into FetchState values that PointProductListFragment renders. The fragment sets category and
 * paginator before the first load, and the paginator is stopped when the lifecycle owner is
 * destroyed.
 */
package app.point.detail

import androidx.lifecycle.LifecycleOwner
import app.paging2.Paginator
import app.analytics.events.AnalyticsEventLogger
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.di.BasePresenter
import com.google.gson.Gson
import app.paging2.GreaterEqualCondition
import app.paging2.LoadCondition
import app.paging2.PageListView
import io.reactivex.rxjava3.core.Observable
import app.scheduler.SchedulerHolder
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.domain.PointProductCategory

class PointProductListPresenter(
    val repository: ScooterRepository,
    val settings: Gson,
    val imageLoader: ImageLoaderImpl,
    val tracker: AnalyticsEventLogger
): BasePresenter(), PageListView {

    lateinit var paginator: Paginator
    val disposables = GreaterEqualCondition()
    var category: PointProductCategory? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // This needs the paginator the fragment created in onViewStateRestored.
        paginator.stop()
        super.onDestroy(owner)
    }
    // Start Implement PageListView interface
    override fun createPageSource(condition: LoadCondition?, offset: Int, limit: Int): Observable<*> {
        // The hot category sends forStackee true and a null tab key. Any other category sends
        // forStackee null and its own key, and no category sends both as null. For example, key
        // hot gives (true, false, null, offset, limit).
        val forStackee: Boolean? = if (category?.key == "hot") true else null
        val tabKey: String? = category?.let {
            if (forStackee == true) {
                null
            } else it.key
        }
        // The cast requires a RemoteRentRepository. The request subscribes on the scheduler from
        // SchedulerHolder.
        return (repository as RemoteRentRepository).api.getPointProducts(forStackee, false, tabKey, offset, limit)
            .subscribeOn(SchedulerHolder.getScheduler())
    }

    override fun appendItems(products: MutableList<Any?>) {
        // An empty page renders nothing, and only the PointProduct entries of a page reach the
        // adapter.
        if (products.isNotEmpty()) {
            (view as PointProductListFragment?)?.renderState(ItemsFetchedState(products.filterIsInstance<PointProduct>()))
        }
    }

    override fun showError(error: Error) {
        (view as PointProductListFragment?)?.renderState(ErrorState(error))
    }

    override fun showFailure(error: Throwable) {
        (view as PointProductListFragment?)?.renderState(ErrorState(Error.buildGenericError()))
    }

    override fun showLoading() {
        (view as PointProductListFragment?)?.renderState(FetchStop(false))
    }

    override fun onLoadFinished(isRefreshing: Boolean) {
        if (isRefreshing) {
            (view as PointProductListFragment?)?.renderState(FetchBoundary.fetchStarted)
        } else {
            (view as PointProductListFragment?)?.renderState(FetchStop(true))
        }
    }

    // End Implement PageListView interface
}
