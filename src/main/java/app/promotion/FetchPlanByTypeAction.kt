/*
 * Animates a pager to the page whose index is the given tab's enum ordinal, and must be called
 * from a coroutine.
 */
package app.promotion

import androidx.compose.foundation.pager.PagerState

class FetchPlanByTypeAction(
    private val pagerState: PagerState,
    private val planType: PromotionTab,
) {
    suspend operator fun invoke() =
        pagerState.animateScrollToPage(planType.ordinal)
}
