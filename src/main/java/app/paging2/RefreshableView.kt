package app.paging2

/** A paged list screen: LoadMoreHelper calls onLoadMore when the list is scrolled near its end. */
interface RefreshableView {
    fun onLoadMore()
}
