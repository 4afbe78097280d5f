/*
 * Lays out the Promotions list in Compose from values its caller passes in; it keeps no state of
 * its own and loads no data. PromotionListContent picks one of three views from the loading flags
 * and the list, draws each row through PromotionListItem, which hands the row's fields to
 * PromotionItemComposable, and reports a pull-down through onRetry. PromotionTypeLabel turns a
 * PromotionType into a badge text and colour.
 */
package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.NoCouponsState
import com.lanvoza.R

/*
 * The pieces of the Promotions list (app.util.PromotionScreen): its top bar, the pull-to-refresh
 * list with its loading and empty states, one row, and the badge naming a promotion's type.
 */

/** The list screen's top bar: the title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.promotions_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.promotions_back),
                )
            }
        },
    )
}

/**
 * The promotions under the top bar: pulled down it reloads ([onRetry]); while the first load
 * runs a spinner shows; with nothing to show ([showEmpty]) the no-coupons state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionListContent(
    modifier: Modifier,
    tabs: List<PromotionUiModel>?,
    isLoading: Boolean,
    isRefreshing: Boolean,
    showEmpty: Boolean,
    onRetry: () -> Unit,
) {
    // The pull box wraps every branch below, so the rider can pull to reload from the spinner, the
    // empty state or the list; isRefreshing only drives its indicator.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRetry,
        modifier = modifier.fillMaxSize(),
    ) {
        when {
            // The spinner needs all three: a load running, no list yet, and no pull in progress.
            // With isLoading true, tabs null and isRefreshing true, this branch is skipped and the
            // empty state shows under the pull indicator. During a pull with rows already loaded,
            // the old rows stay.
            isLoading && tabs == null && !isRefreshing -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // This is checked after the spinner, so a first load with no list shows the spinner,
            // not the empty state. showEmpty wins over a non-empty list: with showEmpty true and
            // three promotions, only the empty state shows. The empty state sits in a LazyColumn
            // so the pull gesture, which reacts to scrolling content, still works on it.
            showEmpty || tabs.isNullOrEmpty() -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                item { NoCouponsState(modifier = Modifier.padding(32.dp)) }
            }
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // tabs is non-null and non-empty here because the branch above took those cases;
                // every row, the last included, gets a divider under it.
                items(tabs) { item ->
                    PromotionListItem(item)
                    HorizontalDivider()
                }
            }
        }
    }
}

/** One promotion row. */
@Composable
fun PromotionListItem(item: PromotionUiModel) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        PromotionItemComposable(
            leading = item.promotionType,
            title = item.title,
            label = item.label,
            dateMessage = item.dateMessage,
            description = item.description,
        )
    }
}

/** The coloured badge naming what a promotion grants. */
@Composable
fun PromotionTypeLabel(promotionType: PromotionType) {
    // The when has no else branch, so a new PromotionType value stops compilation until it gets a
    // text and colour here.
    val (text, color) = when (promotionType) {
        PromotionType.WEMO_CREDIT -> R.string.promotion_type_credit to Color(0xFF00A862)
        PromotionType.REBATE_VOUCHER -> R.string.promotion_type_voucher to Color(0xFFFF8A00)
        PromotionType.WEMO_PASS -> R.string.promotion_type_pass to Color(0xFF3F51B5)
        PromotionType.RIDE_PLAN -> R.string.promotion_type_ride_plan to Color(0xFF009688)
        PromotionType.UNKNOWN -> R.string.promotion_type_other to Color(0xFF8E8E8E)
    }
    // Background comes before padding in the modifier chain, so the rounded colour also fills the
    // 6 by 2 dp padding around the white text.
    Text(
        text = stringResource(text),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier
            .background(color, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
