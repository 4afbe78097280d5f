/*
 * Draws one promotions tab as a paged LazyColumn of coupon cards with a full-size overlay Box
 * stacked after it, so the overlay is drawn on top when present. The list is filled by
 * couponListItems and always stays composed, while the overlay reads the paging refresh state and
 * the item count on each recomposition.
 */
package app.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanvoza.components.CouponItemUiModel

/**
 * Content stays in the list, and the overlay over it shows the first-load state: error, then
 * loading, then empty.
 */
@Composable
fun RedeemContent(
    modifier: Modifier,
    contentPadding: PaddingValues,
    itemConfig: CouponItemConfig,
    status: PromotionStatus,
    onItemClick: (CouponItemUiModel) -> Unit,
    couponItems: LazyPagingItems<CouponItemUiModel>,
) {
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Item rendering and click handling are left to couponListItems, which gets the same
            // config, status and callback.
            couponListItems(couponItems, itemConfig, status, onItemClick)
        }
        // Overlay for the refresh state: error, loading or empty list. It is left out otherwise,
        // so that it does not take the list's touches.
        val refresh = couponItems.loadState.refresh
        // Example: a Loading refresh with cached items still shows the spinner over them, and a
        // NotLoading refresh with zero items shows the empty view.
        if (refresh is LoadState.Error || refresh is LoadState.Loading || couponItems.itemCount == 0) Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Error is tested first, so a failed refresh shows the error view even when the item
            // count is zero.
            if (couponItems.loadState.refresh is LoadState.Error) {
                LoadErrorView(Modifier.matchParentSize())
            } else if (couponItems.loadState.refresh is LoadState.Loading) {
                // Only the refresh load is shown here, as a centred spinner with a transparent
                // track.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppColors.accent,
                    trackColor = Color.Transparent,
                )
            } else if (couponItems.itemCount == 0) {
                EmptyCouponView(Modifier.matchParentSize())
            }
        }
    }
}
