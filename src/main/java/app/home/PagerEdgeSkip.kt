package app.home

import androidx.compose.foundation.pager.PagerState

// The looping pager has a copy of the last item at the start and of the first item at the end;
// once it settles on one of those copies it jumps to the real page.
internal suspend fun PagerEdgeSkip(
    state: PagerState,
    pageUiModels: List<Any?>,
    items: List<Any?>
) {
    val lastIndex = pageUiModels.size - 1
    // Acts only after scrolling stops, never in the middle of an animation.
    val settledPage = state.settledPage
    if (settledPage == 0) {
        // With n items the real last item is page n.
        state.scrollToPage(items.size)
    } else if (settledPage == lastIndex) {
        // Page 1 holds the real first item.
        state.scrollToPage(1)
    }
}
