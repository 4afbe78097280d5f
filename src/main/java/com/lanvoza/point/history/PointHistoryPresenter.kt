/*
 * Drives the paged point-history screen as the PagingCallback of a VoucherPagingController. The
 * controller is given this presenter as its callback, so fetchPointRecords is where pages reach
 * the network. The show overrides are where outcomes reach the view, each mapped to a single
 * render state on PointHistoryFragment. When no view is attached, the nullable cast skips
 * rendering.
 */
package com.lanvoza.point.history

import analytics.AnalyticsContext
import androidx.lifecycle.LifecycleOwner
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.Error
import historyui.ErrorState
import historyui.Loading
import historyui.Placeholder
import historyui.PointHistoryFragment
import historyui.PointHistoryView
import historyui.RecordsState
import io.reactivex.android.schedulers.AndroidSchedulers
import paging.PagingCallback
import paging.PagingRequest
import paging.PagingState
import paging.VoucherPagingController
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
class PointHistoryPresenter(
        val apiProvider: PaymentRepository,
        val analytics: AnalyticsContext
) : BasePresenter<PointHistoryView>(), PagingCallback {

    val historyLoader = VoucherPagingController(PagingState(), this)

    /**
     * Only currentPage and perPage are passed to getPointRecord; request is not used.
     */
    override fun fetchPointRecords(
        request: PagingRequest,
        currentPage: Int,
        perPage: Int
    ) = (apiProvider as PaymentRepositoryImpl).apiService.getPointRecord(currentPage, perPage).m(AndroidSchedulers.a())

    /**
     * An empty list renders nothing and leaves the current state on screen. showEmpty is the path
     * that renders the empty placeholder.
     */
    override fun showPointRecords(records: List<*>) {
        if (records.isNotEmpty()) {
            (view as PointHistoryFragment?)?.render(RecordsState(records))
        }
    }

    /**
     * Ending loading renders Placeholder(true), while showEmpty renders Placeholder(false), so the
     * flag separates those two placeholder cases.
     */
    override fun showLoading(loading: Boolean) {
        if (loading) {
            (view as PointHistoryFragment?)?.render(Loading)
        } else {
            (view as PointHistoryFragment?)?.render(Placeholder(true))
        }
    }

    /**
     * The Throwable's details are dropped, and the view always gets Error.buildGenericError.
     */
    override fun showGenericError(error: Throwable) {
        (view as PointHistoryFragment?)?.render(ErrorState(Error.buildGenericError()))
    }

    override fun showError(error: Error) {
        (view as PointHistoryFragment?)?.render(ErrorState(error))
    }

    override fun showEmpty() {
        (view as PointHistoryFragment?)?.render(Placeholder(false))
    }

    /**
     * The paging controller is cleared before BasePresenter's own teardown runs.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        historyLoader.clear()
        super.onDestroy(owner)
    }
}
