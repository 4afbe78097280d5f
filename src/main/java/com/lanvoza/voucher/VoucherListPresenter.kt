/*
 * Serves a single voucher status as a paged list and turns paging results into view states.
 * Through PagingCallback, loadVouchers is asked for a page index and size and fetches active or
 * inactive vouchers, depending on the status fixed at construction. The results come back through
 * onVouchersLoaded, onEmptyStateChanged, onError, onFailure and hideLoading. Each one renders a
 * LoadingState, VouchersLoaded or ErrorState on the view, or toggles the list and empty views.
 * Every view call uses a safe call, so a callback does nothing while view is null.
 */
package com.lanvoza.voucher

import android.view.View
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.Voucher
import vouchers.ErrorState
import vouchers.LoadingState
import vouchers.VoucherListFragment
import vouchers.VoucherListView
import vouchers.VoucherStatus
import vouchers.VouchersLoaded
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import analytics.AnalyticsContext
import io.reactivex.rxjava3.core.Observable
import paging.PagingCallback
import paging.PagingRequest
import paging.PagingState
import paging.VoucherPagingController

class VoucherListPresenter(private val status: VoucherStatus,
                           private val interactor: PaymentRepository,
                           private val errorMapper: AnalyticsContext) : BasePresenter<VoucherListView>(), PagingCallback {

    private val pagingState : PagingState
    /**
     * Public and nullable, so it can be assigned from outside after construction.
     */
    var pagingController: VoucherPagingController? = null

    init {
        pagingState = PagingState()
    }

    /**
     * interactor must be a PaymentRepositoryImpl, or the cast throws ClassCastException. Note that
     * pageSize is passed before pageIndex.
     */
    override fun loadVouchers(request: PagingRequest, pageIndex: Int, pageSize: Int): Observable<List<Voucher>?>? =
            if (status == VoucherStatus.ACTIVE) {
                (interactor as PaymentRepositoryImpl).service.getActiveVouchers(pageSize, pageIndex).m(io.reactivex.android.schedulers.AndroidSchedulers.a())
            } else {
                (interactor as PaymentRepositoryImpl).service.getInActiveVouchers(pageSize, pageIndex).m(io.reactivex.android.schedulers.AndroidSchedulers.a())
            }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            // The cast throws if a non-null view is not a VoucherListFragment.
            val fragment = view as VoucherListFragment?
            fragment?.recyclerView?.visibility = View.GONE
            fragment?.emptyView?.visibility = View.VISIBLE
        } else {
            view?.render(LoadingState(true))
        }
    }

    override fun onVouchersLoaded(vouchers: List<Voucher?>) {
        view?.setRefreshing(false)

        // An empty page only stops the refresh indicator and leaves the rendered state as it was.
        if (!vouchers.isEmpty())
            view?.render(VouchersLoaded(vouchers))
    }


    override fun onError(error: Error?) {
        view?.setRefreshing(false)

        // A null error is replaced by the generic error, so ErrorState never receives null.
        if (error == null) {
            val err = Error.buildGenericError()
            view?.render(ErrorState(err))
        } else {
            view?.render(ErrorState(error))
        }
    }

    override fun hideLoading() {
        view?.render(LoadingState(false))
    }

    /**
     * The throwable is discarded; the view always gets the generic error.
     */
    override fun onFailure(throwable: Throwable) {
        view?.setRefreshing(false)
        view?.render(ErrorState(Error.buildGenericError()))
    }

}
