/*
 * Shows one category's notification posts as a paged, pull-to-refresh list inside the notification
 * center. createBinding inflates and checks the layout, then setupView stores its views in the
 * lateinit fields, attaches the lazily created presenter, builds the adapter and its dispatchers,
 * and requests the first page. The other methods read those fields, so they must not run before
 * setupView. onLoadMore and onRefresh forward to the presenter's paginator and refresh.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.InformationPresenterProvider
import app.di.ComponentHolder
import app.paging2.LoadMoreHelper
import app.model.wrapper.TaggedDispatcher
import app.notificationcenter.NotificationCategory
import app.ui.binding.NotificationListBinding
import com.lanvoza.model.domain.InformationPostCategory
import fragmentargs.FragmentArgumentDelegate
import app.paging2.RefreshableView
import com.lanvoza.R


class NotificationListFragment : InjectableFragment<NotificationListBinding>(), NotificationListView,
    RefreshableView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /** A list page for [category]; the category travels in the arguments (key "notificationCategory"). */
        @JvmStatic
        fun newInstance(category: InformationPostCategory): NotificationListFragment {
            val fragment = NotificationListFragment()
            fragment.arguments = androidx.core.os.bundleOf("notificationCategory" to category)
            return fragment
        }
    }

    @JvmField var presenter: ComponentHolder? = null

    lateinit var emptyView: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var swipeToRefreshLayout: SwipeRefreshLayout
    lateinit var notificationPostAdapter: InformationAdapter
    lateinit var loadMoreHelper: LoadMoreHelper
    /**
     * Created on the first getViewModel call, not when the fragment is constructed.
     */
    private val viewModelLazy: Lazy<InformationPostListPresenter> =
        lazy(InformationPresenterProvider(this))
    val notificationCategoryHolder = FragmentArgumentDelegate()
    /**
     * newInstance puts the category into the arguments; setupView expects an
     * InformationPostCategory here and casts it.
     */
    var notificationCategory by notificationCategoryHolder

    override fun onLoadMore() {
        getViewModel().paginator.loadNext()
    }

    override fun onRefresh() {
        getViewModel().refresh()
        // Scrolls to the top so the refreshed list is seen from its first item.
        recyclerView.scrollToPosition(0)
        loadMoreHelper.resetRequested = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time the page is shown.
        getViewModel().updateLoginPrompt()
    }

    // Binds the inflated layout, reporting the first required view that is missing.
    override fun createBinding(inflater: LayoutInflater): NotificationListBinding {
        val view = inflater.inflate(R.layout.fragment_notification_list, null, false)
        // missingId always names the next view to look up, and each find that succeeds moves it
        // on; if the recycler is absent, for example, missingId is still
        // notification_list_recycler when the chain falls through, and the exception names that
        // resource. The empty image is only checked, not kept in the binding.
        var missingId = R.id.notification_list_empty_image
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.notification_list_empty_image) != null) {
            missingId = R.id.notification_list_empty_layout
            val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.notification_list_empty_layout)
            if (emptyLayout != null) {
                missingId = R.id.notification_list_progress
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.notification_list_progress)
                if (loadingBar != null) {
                    missingId = R.id.notification_list_recycler
                    val postList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.notification_list_recycler)
                    if (postList != null) {
                        missingId = R.id.notification_list_refresh
                        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.notification_list_refresh)
                        if (refreshLayout != null) {
                            // The layout root must be a FrameLayout or this cast throws.
                            return NotificationListBinding(view as FrameLayout, emptyLayout, loadingBar, postList, refreshLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupView(binding: NotificationListBinding, savedInstanceState: Bundle?) = with(binding) {
        emptyView = emptyLayout
        progressBar = loadingBar
        recyclerView = postList
        swipeToRefreshLayout = refreshLayout

        getViewModel().apply {
            // The presenter is tied to the view's lifecycle, and showLoading keeps the list hidden
            // until data arrives.
            attachView(this@NotificationListFragment, viewLifecycleOwner.lifecycle)
            this@NotificationListFragment.showLoading()
            notificationPostAdapter = InformationAdapter(imageLoader)
            recyclerView.adapter = notificationPostAdapter
            this@NotificationListFragment.loadMoreHelper =
                LoadMoreHelper(recyclerView, this@NotificationListFragment)
            // NotificationItemClickListener casts this dispatcher's target back to
            // NotificationListFragment to reach the parent fragment and this adapter.
            notificationPostAdapter.callbacks = TaggedDispatcher(this@NotificationListFragment, 4)
            swipeToRefreshLayout.setOnRefreshListener(this@NotificationListFragment)
            if ((notificationCategory as InformationPostCategory).notificationType === NotificationCategory.ALL) {
                // Only the ALL category gets an analytics dispatcher; SwitchClickListener type 0
                // refreshes the parent's presenter only when it is set.
                notificationPostAdapter.analytics = TaggedDispatcher(
                    this@NotificationListFragment,
                    5
                )
            }
        }
        // The first page is requested only after the adapter and listeners are wired.
        getViewModel().paginator.loadNext()
    }

    /**
     * Adds a DummyListItem at index 0 only when none is present, and removes the first one found.
     * With items [A, B], showing gives [Dummy, A, B] and notifies an insert at 0; showing again
     * changes nothing; hiding removes it at 0 and notifies that removal.
     */
    fun setLoadingItemVisible(isVisible: Boolean) {
        notificationPostAdapter.also { adapter ->
            adapter.items.also { items ->
                if (isVisible) {
                    items.indexOfFirst { it is DummyListItem }
                        .takeIf { it == -1 }
                        ?.let {
                            items.add(0, DummyListItem())
                            adapter.notifyItemInserted(0)
                        }
                } else {
                    items.indexOfFirst { it is DummyListItem }
                        .takeIf { it != -1 }
                        ?.let {
                            items.removeAt(it)
                            adapter.notifyItemRemoved(it)
                        }
                }
            }
        }
    }

    fun getViewModel(): InformationPostListPresenter = viewModelLazy.value

    fun showLoading() {
        // Stops any refresh spinner and disables pull-to-refresh while the full-screen progress
        // bar is up, so no swipe refresh starts during the first load.
        swipeToRefreshLayout.isRefreshing = false
        swipeToRefreshLayout.isEnabled = false
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }
}
