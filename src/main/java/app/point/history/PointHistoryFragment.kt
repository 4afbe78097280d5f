/*
 * Shows a point balance header and a paged list of point records, and turns each State passed to
 * handleState into view changes. The presenter is looked up in onAttach and attached to the view
 * lifecycle in onViewStateRestored. That step also logs a display event and subscribes to point
 * info. bindViews sets the lateinit views, adapter and LoadMoreHelper, so they must exist before
 * handleState runs. When the host is PointDetailActivity, the screen uses that activity's toolbar
 * and options menu. Otherwise it styles its own toolbar with the same menu. Both menu paths go
 * through handleMenuItem.
 */
package app.point.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.di.HostContract
import app.analytics.AnalyticsBundles
import app.faq.WebViewLauncher
import app.home2.HomeFragment
import app.support2.UiUtils
import app.ui.binding.PointHistoryBinding
import app.ui.binding.ToolbarCoordinatorBinding
import app.ui.color.ColorResolver
import app.paging2.RefreshableView
import app.util.AnimationUtils2
import app.util.ViewFinder
import app.util.State
import app.paging2.LoadMoreHelper
import app.util.subscribeByAction
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.point.PointDetailActivity
import kotlin.NoWhenBranchMatchedException

class PointHistoryFragment : BaseFragment<PointHistoryBinding>(), RefreshableView, HostContract {

    lateinit var presenter: PointHistoryPresenter
    /**
     * These views and helpers are assigned in bindViews; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: LinearLayout
    lateinit var howGetText: MaterialTextView
    lateinit var loadMoreHelper: LoadMoreHelper
    lateinit var adapter: PointHistoryItemAdapter

    override fun onLoadMore() {
        // Reached through LoadMoreHelper, which receives this fragment as its RefreshableView in
        // bindViews.
        presenter.repository.loadNext()
    }

    /** The presenter comes from the fragment component (binding id 19) on first attach. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Skips the lookup when presenter is already set, so a repeated attach or an externally
        // assigned presenter is kept.
        if (!this::presenter.isInitialized) {
            // Both casts are unchecked, so a component or provider of another type fails here with
            // ClassCastException.
            val component = dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as app.di.FeatureComponent2
            presenter = component.rideService.get() as PointHistoryPresenter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the detail activity gets an options menu; the standalone case inflates the same
        // menu into its own toolbar in bindViews, so the question item appears once either way.
        if (requireActivity() is PointDetailActivity) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_point_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shares handleMenuItem with the toolbar listener and falls back to super for any id it
        // does not handle.
        if (handleMenuItem(item)) return true
        return super.onOptionsItemSelected(item)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Attaching with the view lifecycle ties the presenter to this view instance rather than
        // to the fragment, which can outlive its view.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        val analytics = presenter.analytics
        // The bundle is built as category "view", screen "point_page", plus description, action
        // and object entries. handleMenuItem uses the same shape for the question click.
        val bundle = AnalyticsBundles.createEventBundle(analytics, "view", "point_page")
        val event = TrackingEvent.POINT_MAIN_DISPLAY
        bundle.putString("description", event.description)
        AnalyticsBundles.putEvent(InteractionType.DISPLAY, bundle, "action", event, "object")
        AnalyticsLogger.logEvent(analytics.tracker, "wemo_points", bundle, 4)
        // The empty onError drops fetch failures, so this path shows nothing on error; each
        // emitted value goes to onPointInfoFetched. The subscription is handed to the presenter to
        // own.
        presenter.addSubscription(presenter.pointRepository.fetchPointInfo()
            .subscribeByAction(
                onError = { },
                onNext = {
                    presenter.onPointInfoFetched(it)
                }))
    }

    // Inflates the layout and binds its required child views; a missing view is reported by its resource name.
    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; the caller attaches the root.
        val view = inflater.inflate(R.layout.fragment_point_history, null, false)
        // id is advanced before each lookup so that, on failure, it still names the first missing
        // view. For example, if the toolbar is found but the empty layout is not, the message
        // names point_history_empty.
        var id = R.id.point_history_toolbar
        val toolbarView = ViewFinder.findChildViewById(view, id)
        if (toolbarView != null) {
            val toolbarBinding = ToolbarCoordinatorBinding.bind(toolbarView)
            id = R.id.point_history_empty
            val emptyLayout = ViewFinder.findChildViewById(view, id) as LinearLayout?
            if (emptyLayout != null) {
                id = R.id.point_history_how_get
                val howGetView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                if (howGetView != null) {
                    id = R.id.point_history_list
                    val listView = ViewFinder.findChildViewById(view, id) as RecyclerView?
                    if (listView != null) {
                        // The root must be a LinearLayout, or the cast throws ClassCastException.
                        return PointHistoryBinding(view as LinearLayout, toolbarBinding, emptyLayout, howGetView, listView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViews(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as PointHistoryBinding
        recyclerView = binding.recyclerView
        emptyView = binding.emptyView
        howGetText = binding.howGetText
        // The toolbar's default title view is hidden in both hosting modes; the standalone branch
        // writes into textTitle instead.
        binding.toolbarLayout.titleText.visibility = View.GONE

        adapter = PointHistoryItemAdapter()
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Created after the adapter is set so the helper works on a list that already has its
        // adapter.
        loadMoreHelper = LoadMoreHelper(recyclerView, this)

        if (requireActivity() is PointDetailActivity) {
            // Inside PointDetailActivity the embedded toolbar is hidden and the activity's own
            // toolbar gets the title. showPoint is called with null.
            binding.toolbarLayout.toolbar.visibility = View.GONE
            (activity as PointDetailActivity).setToolbarTitle(R.string.main_point)
            (activity as PointDetailActivity).showPoint(null)
        } else {
            // Standalone mode styles the embedded toolbar: home color, menu routed to
            // handleMenuItem, white title, and a back icon that finishes the activity.
            binding.toolbarLayout.appBar.setBackgroundColor(ColorResolver.resolve(requireContext(), R.color.homePrimary))
            (binding.toolbarLayout.toolbar as androidx.appcompat.widget.Toolbar).apply {
                inflateMenu(R.menu.menu_point_detail)
                setOnMenuItemClickListener {
                    handleMenuItem(it)
                }

                // The !! throws NullPointerException if the inflated toolbar has no textTitle
                // view.
                findViewById<TextView>(R.id.textTitle)!!.run {
                    text = getString(R.string.main_point)
                    setTextColor(ColorResolver.resolve(requireContext(), android.R.color.white))
                }
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * READY and EMPTY are matched by equality with PointHistoryAction constants, the rest by type.
     * Any other State throws NoWhenBranchMatchedException.
     */
    fun handleState(state: State) = when (state) {
        // In the detail activity this hides its loading dialog. Under HomeFragment it makes the
        // main chrome visible. With any other parent nothing happens, because of the safe cast.
        PointHistoryAction.READY -> {
            if (requireActivity() is PointDetailActivity) {
                (activity as PointDetailActivity).showLoadingDialog(false)
            } else {
                (parentFragment as? HomeFragment)?.setMainChromeVisible(true, null)
            }
        }
        PointHistoryAction.EMPTY -> {
            AnimationUtils2.hideLoading(this)
            // Clearing items still leaves the header row, since the adapter always counts one
            // extra item.
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            // The listener is set anew on each EMPTY state, replacing any earlier one; it opens
            // the point FAQ page.
            howGetText.setOnClickListener {
                WebViewLauncher.openWebView(requireActivity(),
                    getString(R.string.faq_title),
                    getString(R.string.faq_point_how_get), false, 12)
            }
        }
        is ErrorOccurred -> {
            AnimationUtils2.hideLoading(this)
            UiUtils.showToast(this, getString(R.string.msg_error_general))
        }
        is LoadMoreEvent -> {
            AnimationUtils2.hideLoading(this)
            // On the last page the helper is detached so no further onLoadMore calls arrive.
            // Otherwise isLoading is reset so the next load can trigger.
            if (state.isLastPage) {
                loadMoreHelper.detach()
            } else {
                loadMoreHelper.isLoading = false
            }
        }
        is FetchedItems -> {
            AnimationUtils2.hideLoading(this)
            // Resetting isLoading lets the helper request the next page after this batch.
            loadMoreHelper.isLoading = false

            adapter.items.let {
                // lastIndex is the list size before appending, so it marks where the new batch
                // starts.
                val lastIndex = it.size
                it.addAll(state.items)

                // When the list was empty, the whole adapter is refreshed, header included. Later
                // batches report only an inserted range of the batch's size.
                if (lastIndex == 0) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRangeInserted(lastIndex, state.items.size)
                }
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Returns true only for action_question, after logging a click event and opening the point
     * history FAQ. Every other id returns false, so callers fall back to default handling.
     */
    fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_question -> {
                val analytics = presenter.analytics
                val bundle = AnalyticsBundles.createEventBundle(analytics, "view", "point_page")
                val event = TrackingEvent.POINT_CLICK_QUESTION
                bundle.putString("description", event.description)
                AnalyticsBundles.putEvent(InteractionType.CLICK, bundle, "action", event, "object")
                AnalyticsLogger.logEvent(analytics.tracker, "wemo_points", bundle, 4)
                WebViewLauncher.openWebView(requireActivity(),
                    getString(R.string.faq_title),
                    getString(R.string.faq_url_point_history), false, 12)
                true
            }
            else -> {
                false
            }
        }
    }
}
