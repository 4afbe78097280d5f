/*
 * Loads paged information posts for one category into a notification list fragment. The paginator,
 * built with this presenter as its page view, calls createPageSource for each page. It reports
 * back through appendItems, onLoadFinished, showFailure and showError. These toggle the fragment's
 * refresh layout, list, empty view and progress bar. refresh clears the adapter, resets the
 * paginator and loads again, and onDestroy stops the paginator.
 */
package app.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.paging2.Paginator
import app.core.NotificationHelper
import app.core.ScooterRepository
import app.di.BasePresenter
import app.logging.Logger3
import app.notificationcenter.NotificationCategory
import app.paging2.GreaterEqualCondition
import app.paging2.LoadCondition
import app.paging2.PageListView
import io.reactivex.rxjava3.core.Observable
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.R

class InformationPostListPresenter(
    private val category: InformationPostCategory,
    private val scooterRepository: ScooterRepository,
    val imageLoader: ImageLoaderImpl,
    private val userSession: NotificationHelper
) : BasePresenter(), PageListView {

    val paginator = Paginator(GreaterEqualCondition(), this)

    override fun createPageSource(condition: LoadCondition, page: Int, pageSize: Int): Observable<*> {
        val notificationType = category.notificationType
        // ALL sends no type filter, UNKNOWN sends the category's own key, and any other value
        // sends its raw value. The !! means a null notificationType throws here.
        val type = when (notificationType) {
            NotificationCategory.ALL -> null
            NotificationCategory.UNKNOWN -> category.key
            else -> notificationType!!.rawValue
        }
        // The request is subscribed on the holder's scheduler rather than on the caller's thread.
        return scooterRepository.api
            .getInformationPosts(type, page, pageSize)
            .subscribeOn(SchedulerHolder.getScheduler())
    }

    override fun showLoading() {
        // do nothing
    }

    override fun onLoadFinished(isEmpty: Boolean) {
        if (isEmpty) {
            // An empty ALL list with notifications disabled shows the loading item instead.
            // Otherwise refreshing stops, swipe is re-enabled and only the empty view stays
            // visible.
            if (category.notificationType == NotificationCategory.ALL && !userSession.areNotificationsEnabled()) {
                (view as NotificationListFragment?)?.setLoadingItemVisible(true)
            } else {
                (view as NotificationListFragment?)?.let { fragment ->
                    fragment.swipeToRefreshLayout.isRefreshing = false
                    fragment.swipeToRefreshLayout.isEnabled = true
                    fragment.recyclerView.visibility = View.GONE
                    fragment.emptyView.visibility = View.VISIBLE
                    fragment.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun showFailure(e: Throwable?) {
        Logger3.error(e, "onPaginatorError")
        // A null throwable, or one without a localized message, falls back to the unknown-error
        // string.
        val message = e?.localizedMessage
        val fragment = view as NotificationListFragment?
        if (message != null) {
            fragment?.let { UiUtils.showMessage(it, message) }
        } else {
            // default error message
            fragment?.let { UiUtils.showMessageRes(it, R.string.error_unknown) }
        }
        // Whichever message was shown, the spinner stops and pull-to-refresh is re-enabled so the
        // user can retry.
        fragment?.let {
            it.swipeToRefreshLayout.isRefreshing = false
            it.swipeToRefreshLayout.isEnabled = true
        }
    }

    override fun showError(error: Error?) {
        val fragment = view as NotificationListFragment?
        if (error != null) {
            // Errors marked for local resources show their string resource; the others show their
            // message text.
            if (error.shouldUseLocalResourceString()) {
                fragment?.let { UiUtils.showMessageRes(it, error.stringResource) }
            } else {
                fragment?.let { UiUtils.showMessage(it, error.message) }
            }
        } else {
            // default error message
            fragment?.let { UiUtils.showMessageRes(it, R.string.error_unknown) }
        }
        fragment?.let {
            it.swipeToRefreshLayout.isRefreshing = false
            it.swipeToRefreshLayout.isEnabled = true
        }
    }

    override fun appendItems(list: MutableList<*>) {
        (view as NotificationListFragment?)?.let { fragment ->
            fragment.swipeToRefreshLayout.isRefreshing = false
            fragment.swipeToRefreshLayout.isEnabled = true
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.emptyView.visibility = View.GONE
            fragment.progressBar.visibility = View.GONE
            val adapter = fragment.notificationPostAdapter
            // The cast to Collection<Nothing> only lets addAll accept the star-projected list. The
            // whole adapter is then redrawn, and the load-more helper is cleared for the next
            // page.
            adapter.items.addAll(list as Collection<Nothing>)
            adapter.notifyDataSetChanged()
            fragment.loadMoreHelper.isLoading = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        paginator.stop()
        super.onDestroy(owner)
    }

    fun updateLoginPrompt() {
        if (category.notificationType == NotificationCategory.ALL) {
            (view as NotificationListFragment?)?.setLoadingItemVisible(!userSession.areNotificationsEnabled())
        }
    }

    fun refresh() {
        (view as NotificationListFragment?)?.showLoading()
        (view as NotificationListFragment?)?.let { fragment ->
            val adapter = fragment.notificationPostAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        // The adapter is emptied before the reset so that newly appended pages do not follow stale
        // posts. The prompt is then updated for the ALL category.
        paginator.reset()
        paginator.loadNext()
        updateLoginPrompt()
    }

}
