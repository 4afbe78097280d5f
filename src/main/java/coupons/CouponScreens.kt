/*
 * A coupon picker for the ride-plan payment. It pages coupons from TimePlanViewModel, keeps the
 * current pick in local Compose state and reports it only when the confirm button is pressed.
 * Cancel and redeem only call the caller's lambdas, so leaving through them drops the pick.
 */
package coupons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui3.TimePlanViewModel
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.rideplan.RidePlansPaymentActivity

/** The coupon screens of the ride-plan payment. */
object CouponScreens {
    /**
     * The rider's coupons usable for the plan being bought ([viewModel]'s pages), [item] checked
     * first. A tap checks a coupon (again: unchecks it); confirming hands the choice to
     * [onResult]; [onRedeem] goes to entering a code.
     */
    @Composable
    fun CouponSelectScreen(
        item: CouponItemUiModel?,
        viewModel: TimePlanViewModel? = null,
        onBack: () -> Unit,
        onResult: (RidePlansPaymentActivity.SelectCouponResult) -> Unit,
        onRedeem: () -> Unit,
    ) {
        // A passed-in model is used first; only when it is null does hiltViewModel supply one.
        val model = viewModel ?: hiltViewModel<TimePlanViewModel>()
        val coupons = model.timePlanPages.collectAsLazyPagingItems()
        // remember has no keys, so item is read only on the first composition, and a later change
        // to item does not reset the pick. The value is a whole coupon model, and null means
        // nothing is checked.
        var checked by remember { mutableStateOf(item) }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.common_cancel)) }
                Text(stringResource(R.string.common_selectCoupon), Modifier.weight(1f))
                TextButton(onClick = onRedeem) { Text(stringResource(R.string.common_couponRedeem)) }
            }
            LazyColumn(Modifier.weight(1f)) {
                // Items are read by index from the paging items, and reading an index lets the
                // paging library load further pages as the list scrolls. A null entry, such as a
                // placeholder that has not loaded yet, is skipped and draws nothing.
                items(coupons.itemCount) { index ->
                    val coupon = coupons[index] as CouponItemUiModel? ?: return@items
                    // Coupons are matched by id rather than identity, so the initially passed item
                    // stays checked even when the page holds a different object with the same id.
                    val selected = coupon.id == checked?.id
                    // Tapping the checked row clears the pick, and tapping any other row replaces
                    // it, so at most one coupon is checked at a time.
                    Row(
                        Modifier.fillMaxWidth().clickable { checked = if (selected) null else coupon }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox sets the pick from its new value: checking selects this
                        // coupon and unchecking clears the pick.
                        Checkbox(checked = selected, onCheckedChange = { checked = if (it) coupon else null })
                        Column {
                            Text(coupon.title)
                            Text(coupon.dateMessage)
                        }
                    }
                }
            }
            // The current pick is passed even when it is null, so confirming with nothing checked
            // reports a result with no coupon.
            Button(onClick = { onResult(RidePlansPaymentActivity.SelectCouponResult(checked)) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_confirm))
            }
        }
    }
}
