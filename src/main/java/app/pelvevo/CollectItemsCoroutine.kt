package app.pelvevo

import app.home.PagerSource

/**
 * Suspends while collecting; the item collector starts at index 0.
 */
suspend fun <T, R> androidx.compose.foundation.pager.PagerState.collectItems(
    transform: (value: T) -> R,
    currentList: List<R>,
) {
    // Observes the state as a flow and hands every value to the item collector.
    androidx.compose.runtime.RecomposeScopeImplKt.X(PagerSource(this, 1))
        .collect(ItemTransformCollector(transform, currentList, 0))
}
