package app.paging2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches a list's scrolling and asks [listener] for the next page once the last visible row comes
 * within [threshold] rows of the end. While a page is loading ([isLoading]) or the list is being
 * refreshed ([isRefreshing]) no further request is made; the screen clears the flags when its page
 * arrives. [resetRequested] is set by a refresh: the next check starts afresh (clears isLoading).
 */
class LoadMoreHelper @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val listener: RefreshableView,
    private val threshold: Int = 3,
) : RecyclerView.OnScrollListener() {

    var isLoading = false
    var isRefreshing = false
    var resetRequested = false

    /** Same flag as isLoading (name used by the history list). */
    var isLoadingMore: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (resetRequested) {
            resetRequested = false
            isLoading = false
        }
        // Only downward scrolls can reach the end.
        if (dy <= 0 || isLoading || isRefreshing) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (total > 0 && lastVisible >= total - 1 - threshold) {
            isLoading = true
            listener.onLoadMore()
        }
    }

    /** Stops watching the list. */
    fun detach() {
        recyclerView.removeOnScrollListener(this)
    }
}
