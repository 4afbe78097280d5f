/*
 * Feeds each new paging snapshot into the Landalio history list, cancelling the previous refresh.
 */
package history

import kotlinx.coroutines.flow.collectLatest

internal suspend fun HistoryTabFragment.collectLandalioHistory() {
    viewModel.pagingFlow
        .collectLatest { refreshLandalioHistory(it) }
}
