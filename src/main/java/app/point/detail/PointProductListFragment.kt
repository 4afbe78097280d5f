/*
 * Shows a paged, swipe-refreshable list of point products for one category, and reacts when a
 * product detail screen returns. onViewStateRestored attaches the presenter and starts paging with
 * the category from the arguments. The presenter then hands FetchState values to renderState,
 * which toggles the swipe spinner, progress bar and load-more flags and appends each fetched page
 * to the adapter. onLoadMore asks the shared paginator for the next page. A pull-to-refresh
 * empties the adapter, resets the paginator and loads again from the start.
 */
package app.point.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.paging2.Paginator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.HostContract
import app.home2.HomeFragment
import app.paging2.LoadMoreHelper
import app.support2.UiUtils
import app.ui.binding.PointProductListBinding
import app.util.FetchState
import app.util.subscribeBySingle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.paging2.RefreshableView
import com.lanvoza.R
import com.lanvoza.model.domain.PointProductCategory

class PointProductListFragment: InjectedDialogFragment<PointProductListBinding>(),
    OnRefreshListener, RefreshableView,
    HostContract {

    val selectedIds = HashSet<Any>()

    lateinit var presenter: PointProductListPresenter

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerViewAdapter: PointProductAdapter
    lateinit var progressBar: ProgressBar
    lateinit var loadMoreHelper: LoadMoreHelper

    // Implement RefreshableView
    override fun onLoadMore() {
        presenter.paginator.loadNext()
    }

    // Override Functions
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 1330 matches the request code PointExchangeResultHandler uses when it starts
        // PointDetailActivity from MainActivity. A key-deeplink extra equal to MyCoupon clears the
        // home navigator's back stack and selects its coupon tab.
        if (requestCode == 1330 && resultCode == Activity.RESULT_OK) {
            val stringInExtras = intent?.extras?.getString("key-deeplink")
            if (TextUtils.equals(stringInExtras, "MyCoupon")) {
                (parentFragment as? PointListFragment)?.let { me ->
                    (me.parentFragment as? HomeFragment)?.let { homeFragment ->
                        if (homeFragment.getNavigator().getBackStack().size > 0) {
                            homeFragment.getNavigator().clearBackStack()
                        }
                        homeFragment.getNavigator().let { navigator ->
                            navigator.selectTab(navigator.couponTab, true, navigator.options)
                        }
                    }
                }
            }
        }
        // Refresh the points of the parent list
        (parentFragment as? PointListFragment)?.let { pointList ->
            val listPresenter = pointList.presenter
            // This refresh runs after every activity result, whatever the request code or result
            // code. The subscription belongs to the parent list's presenter, and in the order used
            // by subscribeBySingle, mode 1 handles errors and mode 2 handles success.
            listPresenter.addSubscription(
                listPresenter.repository.fetchProfile().subscribeBySingle(
                    PointsUpdateHandler(listPresenter, 1),
                    PointsUpdateHandler(listPresenter, 2)
                )
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Attaching comes first because every presenter callback reaches this fragment through
        // presenter.view.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        // Only a productCategory argument creates the paginator, and onLoadMore and onRefresh both
        // need it.
        arguments?.getParcelable<PointProductCategory>("productCategory")?.let { category ->
            presenter.category = category
            (presenter.view as PointProductListFragment?)?.renderState(FetchBoundary.fetchCompleted)
            // A fresh Paginator is built on each restore, sharing the presenter's disposables and
            // using the presenter as its page source.
            presenter.paginator = Paginator(presenter.disposables, presenter)
            presenter.paginator.loadNext()
        }
    }

    // Interface implementation
    override fun onRefresh() {
        // The adapter is emptied before the reset, so the first page's ItemsFetchedState inserts
        // from position 0.
        loadMoreHelper.isRefreshing = true

        // Clear views from adapter
        recyclerViewAdapter.products.clear()
        recyclerViewAdapter.notifyDataSetChanged()

        // Fetch new list
        (presenter.view as PointProductListFragment?)?.renderState(FetchBoundary.fetchCompleted)

        // Reset must come before loadNext so that paging restarts from the first page.
        presenter.paginator.reset()
        presenter.paginator.loadNext()
    }

    // End Interface implementation

    override fun setupView(binding: PointProductListBinding, savedInstanceState: Bundle?) {
        // ============== setup view ===================
        // Reference the views
        swipeRefreshLayout = binding.swipeRefreshLayout
        recyclerView = binding.recyclerView
        progressBar = binding.progressBar


        // Setup the list view
        recyclerViewAdapter = PointProductAdapter(presenter.imageLoader, 0).apply {
            clickHandler = this@PointProductListFragment
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = recyclerViewAdapter
        loadMoreHelper =
            LoadMoreHelper(
                recyclerView,
                this
            )

        // Setup SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun createBinding(inflater: LayoutInflater): PointProductListBinding =
        PointProductListBinding.inflate(inflater)

    /**
     * Whenever this fragment sits in a PointListFragment inside a HomeFragment, the home chrome is
     * hidden, even for a null message. A non-null resource is then shown as a message.
     */
    fun showError(@StringRes message: Int?) {
        (parentFragment as? PointListFragment)?.let { me ->
            (me.parentFragment as? HomeFragment)?.let { homeFragment ->
                homeFragment.setMainChromeVisible(false, null)
            }
        }
        message?.let {
            UiUtils.showMessageRes(this, it)
        }
    }
    /**
     * fetchCompleted gives the loading look: swipe disabled and progress bar shown. fetchStarted,
     * FetchStop and ErrorState restore the idle look, with the spinner off, swipe enabled and the
     * progress bar gone.
     */
    fun renderState(state: FetchState) {
        when (state) {
            is FetchStop -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                progressBar.visibility = View.GONE
                // FetchStop(true) comes from onLoadFinished when not refreshing and clears the
                // refresh flag. FetchStop(false) comes from showLoading and clears the load-more
                // flag.
                if (state.isComplete) {
                    loadMoreHelper.isRefreshing = false
                } else {
                    loadMoreHelper.isLoadingMore = false
                }
            }
            FetchBoundary.fetchStarted -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                progressBar.visibility = View.GONE
            }
            is ErrorState -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
                progressBar.visibility = View.GONE
                UiUtils.showMessage(this, getString(R.string.error_invaild_params));
            }
            FetchBoundary.fetchCompleted -> {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = false
                progressBar.visibility = View.VISIBLE
            }
            is ItemsFetchedState -> {
                loadMoreHelper.isLoadingMore = false
                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true

                // Add views to adapter
                val items = state.items
                // Insertion starts at the old size, so only the new rows are bound. For example,
                // 20 rows plus a page of 10 notifies positions 20 to 29.
                val beforeItemCount = recyclerViewAdapter.products.size
                recyclerViewAdapter.products.addAll(items)
                recyclerViewAdapter.notifyItemRangeInserted(beforeItemCount, items.size)
            }
        }
    }
}
