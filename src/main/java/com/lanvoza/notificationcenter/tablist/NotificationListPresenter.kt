/*
 * Presenter for one category tab of notification posts, paging through a VoucherPagingController
 * that calls back into this class. loadPage supplies each page, onPageLoaded appends it to the
 * adapter, onEmptyStateChanged swaps in the empty view, and onPaginatorError and showError report
 * failures. reload clears the list and restarts paging from the first page. On the ALL tab,
 * disabled system notifications change how refresh and the empty state behave.
 */
package com.lanvoza.notificationcenter.tablist

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import core.ImageLoader
import core.NotificationPermissionHelper
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import notification.NotificationType
import notificationlist.NotificationListFragment
import notificationlist.NotificationListView
import paging.PagingCallback
import paging.PagingRequest
import paging.PagingState
import paging.VoucherPagingController
import ui.showMessage
import ui.showMessageRes
import timber.log.Timber

class NotificationListPresenter(
    val category: InformationPostCategory,
    val informationApi: PaymentRepository,
    imageLoader: ImageLoaderImpl,
    val settings: NotificationPermissionHelper
) : BasePresenter<NotificationListView>(),
    PagingCallback {

    val imageLoader: ImageLoader = imageLoader

    val paginator: VoucherPagingController = VoucherPagingController(PagingState(), this)

    fun reload() {
        (view as NotificationListFragment?)?.showLoading()
        (view as NotificationListFragment?)?.apply {
            // The adapter is emptied before the paginator restarts; onPageLoaded only appends, so
            // stale posts would otherwise stay ahead of the new first page.
            notificationPostAdapter.apply {
                items.clear()
                notifyDataSetChanged()
            }
        }
        paginator.apply {
            reset()
            loadFirstPage()
        }
        updateRefreshEnabled()
    }

    fun updateRefreshEnabled() {
        // Only the ALL tab reacts: refresh is enabled exactly when system notifications are off.
        // Other tabs leave the setting as it is.
        if (category.notificationType == NotificationType.ALL) {
            view?.let {
                val enable = !settings.areNotificationsEnabled()
                (it as NotificationListFragment).setRefreshEnabled(enable)
            }
        }
    }

    override fun loadPage(request: PagingRequest, pageOffset: Int, pageSize: Int): io.reactivex.rxjava3.core.Observable<List<*>> {
        val notificationType = category.notificationType
        // ALL sends null as the type, CUSTOM sends the category's own key, and every other type
        // sends its rawValue. Offset and size pass through unchanged from the paginator.
        val typeValue = when (notificationType) {
            NotificationType.ALL -> null
            NotificationType.CUSTOM -> category.key
            else -> notificationType.rawValue
        }

        return (informationApi as PaymentRepositoryImpl).apiService
            .getInformationPosts(typeValue, pageOffset, pageSize)
            .m(io.reactivex.android.schedulers.AndroidSchedulers.a())
    }

    override fun onPaginatorError(throwable: Throwable?) {
        Timber.a.e(throwable, "onPaginatorError")

        // If the throwable has a localized message it is shown; a null throwable or null message
        // falls back to the generic server error string.
        throwable?.localizedMessage?.let { message ->
            (view as NotificationListFragment?)?.let { showMessage(it, message) }
        } ?: (view as NotificationListFragment?)?.let {
            showMessageRes(R.string.error_server_generic_error, it)
        }

        (view as NotificationListFragment?)?.apply {
            swipeToRefreshLayout.isRefreshing = false
            swipeToRefreshLayout.isEnabled = true

            // Clearing the load-more flag lets the next scroll request another page after a
            // failure.
            loadMoreHelper.isLoading = false
        }
    }

    override fun showError(error: com.lanvoza.model.domain.Error?) {
        if (error != null) {
            // Errors flagged for local resources show their string resource, others show the
            // server message. Here only the swipe layout is reset, not the load-more flag.
            if (error.shouldUseLocalResourceString()) {
                (view as NotificationListFragment?)?.let { showMessageRes(error.stringResource, it) }
            } else {
                (view as NotificationListFragment?)?.let { showMessage(it, error.message) }
            }
        } else {
            (view as NotificationListFragment?)?.let {
                showMessageRes(R.string.error_server_generic_error, it)
            }
        }

        (view as NotificationListFragment?)?.apply {
            swipeToRefreshLayout.isRefreshing = false
            swipeToRefreshLayout.isEnabled = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageLoaded(result: List<*>) {
        (view as NotificationListFragment?)?.apply {
            swipeToRefreshLayout.isRefreshing = false
            swipeToRefreshLayout.isEnabled = true

            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            progressBar.visibility = View.GONE

            notificationPostAdapter.apply {
                // The cast is unchecked, so elements that are not InformationPost are not rejected
                // here and fail only where the adapter reads them as posts. Pages are appended in
                // arrival order.
                items.addAll(result as Collection<InformationPost>)
                notifyDataSetChanged()
            }

            loadMoreHelper.isLoading = false
        }
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        // Only the empty case is handled; onPageLoaded restores the list's visibility. On the ALL
        // tab with notifications off, only refresh is enabled and the empty view stays hidden.
        if (isEmpty) {
            if (category.notificationType == NotificationType.ALL && !settings.areNotificationsEnabled()) {
                (view as NotificationListFragment?)?.setRefreshEnabled(true)
            } else {
                (view as NotificationListFragment?)?.apply {
                    swipeToRefreshLayout.isRefreshing = false
                    swipeToRefreshLayout.isEnabled = true

                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onLoadingStarted() {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The paginator is disposed before the base cleanup so no page result reaches the
        // destroyed view.
        paginator.dispose()
        super.onDestroy(owner)
    }
}
