/*
 * Builds the top part of the promotion page: an app bar, a code-entry chip row and a scrollable
 * tab row. The back button calls onResult and the info button calls onConsume. The tab row follows
 * the pager: the tab whose PromotionTab ordinal equals the pager's current page is shown as
 * selected. Tapping a tab launches a suspending scroll in the given coroutine scope, so the pager
 * moves and the selected tab follows it.
 */
package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponSectionContent(
    title: String,
    chipEnabled: Boolean,
    onClick: (String) -> Unit,
    onForget: () -> Unit,
    onDismiss: () -> Unit,
    onInput: (String) -> Unit,
    pagerState: PagerState,
    onResult: () -> Unit,
    onConsume: () -> Unit,
    coroutineScope: CoroutineScope,
) {
    // The surface background keeps the header opaque above the content below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.promotion_title)) },
            navigationIcon = {
                IconButton(onClick = onResult) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                IconButton(onClick = onConsume) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            },
        )

        // Submits the current code text through onInput
        val onSubmit = remember(onInput, title) { { onInput(title) } }
        ChipInner(title, chipEnabled, onClick, onForget, onDismiss, onSubmit)

        // Tab positions come from enum ordinals, so the order of PromotionTab must match the
        // pager's page order. The empty divider removes the row's default bottom line.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.wrapContentWidth(),
            edgePadding = 16.dp,
            divider = {},
            tabs = {
                PromotionTab.entries.forEach { planType ->
                    Tab(
                        selected = pagerState.currentPage == planType.ordinal,
                        onClick = {
                            coroutineScope.launch { FetchPlanByTypeAction(pagerState, planType)() }
                        },
                        text = { Text(text = planType.name) },
                    )
                }
            },
        )
    }
}
