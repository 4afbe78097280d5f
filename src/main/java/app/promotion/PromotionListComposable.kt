/*
 * Chooses what the promotions area shows. With items, it shows the selector. With a null or empty
 * list, it shows a scrollable pale background holding either the refresh presenter or the
 * no-coupons state. A loading spinner can be overlaid on any of these.
 */
package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import app.ui.common.NoCouponsState
import app.ui.common.PromotionSelector
import app.ui.common.ReturnPresenter
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

@Composable
fun BoxScope.PromotionListComposable(
    promotions: List<PromotionUiModel>?,
    isLoading: Boolean,
    isRefreshing: Boolean,
) {
    // A null list (as after a failed load) and an empty list take the same branch.
    if (promotions.isNullOrEmpty()) {
        // no promotions
        Box(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .background(ColorPalette.neutralPaleLight)
        ) {
            // During a refresh, the empty state is replaced by ReturnPresenter so "no coupons"
            // does not flash before the new data arrives.
            if (isRefreshing) {
                ReturnPresenter(
                    modifier = Modifier
                        .matchParentSize()
                )
            } else if (promotions.isNullOrEmpty()) {
                NoCouponsState(
                    modifier = Modifier
                        .matchParentSize(),
                )
            }
        }
    } else {
        // With items present, the selector fills the box even while loading, so existing
        // promotions stay visible under the spinner.
        PromotionSelector(
            modifier = Modifier.fillMaxSize(),
            promotions = promotions,
        )
    }
    // This sits outside the if/else, so the centered spinner is drawn on top of whichever branch
    // was shown.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center),
            color = ColorPalette.loadingIndicator,
            trackColor = Color.f,
        )
    }
}
