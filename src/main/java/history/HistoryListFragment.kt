/*
 * Hosts one pageable, pull-to-refresh list of history entries and turns the presenter's view
 * states into UI. setupView wires the RecyclerView, HistoryAdapter, LoadMoreHelper and refresh
 * listener, reads the page type from the arguments and starts the first load. onViewStateRestored
 * then attaches the presenter to the view lifecycle. The presenter reports back through
 * renderState, which switches the spinner, list and refresh controls and appends fetched pages,
 * while onRefresh and onLoadMore ask the presenter for a reload or the next page. Tapped rows come
 * back through openHistoryDetail, which opens a screen chosen by the entry's history type.
 */
package history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.paging2.RefreshableView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.historydetail.HistoryDetailsActivity
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RefreshListBinding
import app.dialog3.ListDividerDecoration
import javax.inject.Inject
import app.paging2.LoadMoreHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.history.RentType
import app.settings.UserLanguageSettingsDetector
import app.support2.UiUtils
import app.util.ViewState
import app.faq.WebViewLauncher

@AndroidEntryPoint
class HistoryListFragment : HiltInjectFragmentBase<androidx.viewbinding.ViewBinding>(),
    FragmentComponent, OnRefreshListener, RefreshableView {

    @Inject
    lateinit var userLanguageSettingsDetector: UserLanguageSettingsDetector

    @Inject
    lateinit var presenter: HistoryListPresenter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var itemEmptyLayout: LinearLayout
    lateinit var emptyTitle: MaterialTextView
    lateinit var recyclerViewAdapter: HistoryAdapter
    lateinit var loadMoreHelper: LoadMoreHelper

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; the result callback is empty, so nothing happens here when a
     * launched screen returns.
     */
    val activityLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {}

    fun showEmptyState(titleRes: Int, isVisible: Boolean) = showEmptyView(titleRes, isVisible)

    /**
     * The title is set even when the empty view is hidden.
     */
    fun showEmptyView(titleRes: Int, isVisible: Boolean) {
        itemEmptyLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        emptyTitle.text = getString(titleRes)
    }

    /**
     * Handles the states the presenter emits; any other ViewState subclass falls through with no
     * change.
     */
    fun renderState(viewState: ViewState) {
        when (viewState) {
            // A first load shows the full-screen spinner and turns off pull-to-refresh, so the
            // gesture cannot start a second load meanwhile.
            FetchState.fetching -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = false
                presenter.isRefreshing = false
                progressBar.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            FetchState.idle -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                presenter.isRefreshing = true
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
            is ItemsFetchedState -> {
                // New pages are appended, not replaced: with 20 rows shown and 10 fetched, rows 20
                // to 29 are announced as inserted.
                val lastSize = recyclerViewAdapter.items.size
                recyclerViewAdapter.items.addAll(viewState.data)
                recyclerViewAdapter.notifyItemRangeInserted(lastSize, viewState.data.size)

                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                presenter.isRefreshing = false
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // Ends the pending load-more so another page can be requested.
                loadMoreHelper.isLoadingMore = false
            }
            is ErrorState -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                presenter.isRefreshing = true
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE

                val context = requireContext()
                val error = viewState.error

                // Errors that carry their own message show that string resource; all other errors
                // fall back to the generic unstable-network hint.
                if (error.shouldUseLocalResourceString()) {
                    UiUtils.showToastOrEmpty(context, getString(error.stringResource))
                } else {
                    UiUtils.showToastOrEmpty(context, getString(R.string.hint_network_unstable))
                }
            }
            is ItemFetchStop -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                presenter.isRefreshing = false
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // A complete stop ends the pull-to-refresh cycle set in onRefresh; otherwise it
                // ends a pending load-more.
                if (viewState.isComplete) {
                    loadMoreHelper.isRefreshing = false
                } else {
                    loadMoreHelper.isLoadingMore = false
                }
            }
        }
    }

    /**
     * Reloads from the start and marks LoadMoreHelper as refreshing, a flag that ItemFetchStop
     * with isComplete clears.
     */
    override fun onRefresh() {
        presenter.reload()
        loadMoreHelper.isRefreshing = true
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Attaching here ties the presenter to the view's lifecycle, which is created anew with
        // each view, rather than to the fragment's lifecycle.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun setupView(binding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?) {
        with(binding as RefreshListBinding) {
            swipeRefreshLayout = refresh
            recyclerView = this.recycler
            progressBar = this.progress
            itemEmptyLayout = this.emptyView
            emptyTitle = this.title

            val disposable = ListDividerDecoration(recyclerView.context)

            // Only the language code is compared, so any "zh" locale, whatever its region or
            // script, gets Chinese month names.
            val isChineseLocale = userLanguageSettingsDetector.locale.language == "zh"

            recyclerViewAdapter = HistoryAdapter(isChineseLocale, this@HistoryListFragment)

            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = recyclerViewAdapter
            recyclerView.addItemDecoration(disposable)

            // LoadMoreHelper watches this RecyclerView and reports back to this fragment through
            // its RefreshableView callbacks, such as onLoadMore.
            loadMoreHelper = LoadMoreHelper(recyclerView, this@HistoryListFragment)

            swipeRefreshLayout.setOnRefreshListener(this@HistoryListFragment)

            // Without arguments no page type is set and no first load starts; the "historyType"
            // entry must hold a PlanType or the cast throws.
            arguments?.let {
                presenter.pageType = it.getSerializable("historyType") as PlanType
                presenter.reload()
            }
        }
    }

    override fun onLoadMore() {
        presenter.pagination.loadNext()
    }

    /**
     * Routes a tapped entry by its history type; the branches that use activity?.let do nothing
     * when the fragment has no activity.
     */
    fun openHistoryDetail(history: History) {

        when (history.lookUpType()) {
            History.HistoryType.RENT -> {
                activity?.let {
                    val intent = Intent(it, RentHistoryActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("rent_id", history.id)
                    bundle.putString("entrance_type", RentType.RIDE_RECORD.type)
                    intent.putExtras(bundle)
                    activityLauncher.launch(intent)
                }
            }

            History.HistoryType.SPECIAL_PLAN -> {
                // Special-plan entries open in a web view titled with the plan name.
                val historyItem = history as SpecialPlanHistory
                WebViewLauncher.openWebView(
                    requireActivity(),
                    historyItem.name,
                    historyItem.url
                )
            }

            // Hourly and monthly plans must be SpecialPlanHistory instances, since they are cast
            // and passed whole as a parcelable.
            History.HistoryType.HOURLY_PLAN,
            History.HistoryType.MONTHLY_PLAN -> {
                activity?.let {
                    val intent = Intent(it, HistoryDetailsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("history", history as SpecialPlanHistory)
                    intent.putExtras(bundle)
                    activityLauncher.launch(intent)
                }
            }

            // Purchase-plan and unknown entries have no detail screen and only show the generic
            // network hint.
            History.HistoryType.PURCHASE_PLAN -> {
                UiUtils.showToastOrEmpty(
                    requireContext(),
                    getString(R.string.hint_network_unstable)
                )
            }

            History.HistoryType.UNKNOWN -> {
                UiUtils.showToastOrEmpty(
                    requireContext(),
                    getString(R.string.hint_network_unstable)
                )
            }
        }
    }
}
