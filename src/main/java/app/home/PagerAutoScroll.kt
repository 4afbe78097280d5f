package app.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

// Moves the pager one page forward after every delay, forever.
internal suspend fun PagerAutoScroll(
    delayMillis: Long,
    state: PagerState
) {
    // Ends only when the calling coroutine is cancelled.
    while (true) {
        delay(delayMillis)
        state.animateScrollToPage(state.currentPage + 1)
    }
}
