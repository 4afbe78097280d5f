package app.history

/** The history detail screen as its presenter drives it: shows one of the three load phases. */
interface HistoryDetailsView {
    fun applyLoadState(loadState: LoadState)
}
