/*
 * Pages point products for one category as the PagingCallback of a VoucherPagingController.
 * loadPage builds each API request from the current category and the offset and count it is given.
 * The other callbacks turn loading, page, error and finish events into render states on the
 * PointCategoryContentFragment. The paginator is released on destroy, so it must be assigned
 * before then.
 */
package com.lanvoza.point.category

import androidx.lifecycle.LifecycleOwner

import storage.Preferences

import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.PointProductCategory

import repositories.ImageLoader
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import analyticsevents.AnalyticsContext

import pointsui.ErrorState
import pointsui.LoadMoreState
import pointsui.LoadingState
import pointsui.PointCategoryContentFragment
import pointsui.PointCategoryContentView
import pointsui.ProductsState

import reactive.AsyncCall

import schedulers.MainThreadScheduler

import paging.PagingCallback
import paging.PagingRequest
import paging.PagingState
import paging.VoucherPagingController

class PointCategoryContentPresenter(val productRepository: PaymentRepository,
                                    val userRepository: Preferences,
                                    imageLoader: ImageLoaderImpl,
                                    val analytics: AnalyticsContext) : BasePresenter<PointCategoryContentView>(), PagingCallback {

    /**
     * A null category requests products with no category key and no hot flag.
     */
    var category: PointProductCategory? = null

    /**
     * Must be set before onDestroy, or the release call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paginator: VoucherPagingController
    val imageLoader: ImageLoader = imageLoader
    val productListState = PagingState()

    override fun onDestroy(owner: LifecycleOwner) {
        this.paginator.release()
        super.onDestroy(owner)
    }

    override fun loadPage(nextPageRequest: PagingRequest,
                          since: Int,
                          count: Int): AsyncCall {
        // The request must be a PagingState or this cast throws.
        val request = nextPageRequest as PagingState
        // The "hot" category is requested through the hot flag instead of its key
        val isHot = if (this.category?.key == "hot") true else null
        // Key "hot" gives isHot true and no category key; key "drinks" gives isHot null and key
        // "drinks".
        val requestedCategory = if (isHot == true) null else this.category

        // Requires the repository to be ApiManagerImpl; since and count pass through unchanged,
        // and results are delivered on the main thread scheduler.
        return (productRepository as PaymentRepositoryImpl).api.getPointProducts(isHot, false, requestedCategory?.key, since, count).observeOnScheduler(MainThreadScheduler.get())
    }

    /**
     * API errors are rendered as they are received.
     */
    override fun onError(error: com.lanvoza.model.domain.Error) {
        (view as PointCategoryContentFragment?)?.render(ErrorState(error))
    }

    /**
     * Any throwable is replaced by a generic error, so its own message is not shown.
     */
    override fun onFailure(throwable: Throwable) {
        (view as PointCategoryContentFragment?)?.render(ErrorState(com.lanvoza.model.domain.Error.buildGenericError()))
    }

    override fun onPageLoaded(products: List<*>) {
        // An empty page renders nothing, so the view keeps what it already shows.
        if (!products.isEmpty()) {
            (view as PointCategoryContentFragment?)?.render(ProductsState(products))
        }
    }

    override fun onLoading(isFirstPage: Boolean) {
        // The first page shows the initial loader, and later pages show the load-more indicator.
        if (isFirstPage) {
            (view as PointCategoryContentFragment?)?.render(LoadingState.INITIAL)
        } else {
            (view as PointCategoryContentFragment?)?.render(LoadMoreState(true))
        }
    }

    /**
     * Turns off only the load-more indicator.
     */
    override fun onLoadFinished() {
        (view as PointCategoryContentFragment?)?.render(LoadMoreState(false))
    }
}
