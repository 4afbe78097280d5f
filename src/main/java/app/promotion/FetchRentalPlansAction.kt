/*
 * Animates the pager to the page at the rental plans tab's ordinal.
 */
package app.promotion

import androidx.compose.foundation.pager.PagerState

class FetchRentalPlansAction(private val pagerState: PagerState) {
    suspend operator fun invoke() = pagerState.animateScrollToPage(PromotionTab.RENTAL_PLANS.ordinal)
}
