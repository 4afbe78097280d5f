/*
 * Turns each currentPage that snapshotFlow sees into an index into items and passes it to
 * onPageChanged; distinctUntilChanged drops the repeat when the pager jumps from an edge copy to
 * its real page.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Reports page changes of the looping pager as indices into the original items.
internal suspend fun PagerLauncher(
    state: PagerState,
    pageUiModels: List<Any?>,
    items: List<Any?>,
    onPageChanged: (Int) -> Unit
) {
    snapshotFlow { state.currentPage }
        .map { page ->
            when (page) {
                0 -> items.lastIndex
                pageUiModels.lastIndex -> 0
                else -> page - 1
            }
        }
        .distinctUntilChanged()
        .collect { onPageChanged(it) }
}
