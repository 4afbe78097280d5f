package app.promotion

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.PromotionDiscount.DiscountType

/*
 * The names PromotionActivityScreen (PromotionComposables.kt) uses beside its view model: its two
 * pages, its errors, one row of a list, the status chips' titles and where a redeemed code leads.
 */

/** The pages of the promotions page, in tab order; arg_page "Vouchers" / "Rentalplans" picks one. */
enum class PromotionPage(@StringRes val titleRes: Int) {
    VOUCHER(R.string.page_vouchers),
    RENTAL_PLANS(R.string.page_rental_plans),
}

/** An error of the promotions page; the screen shows [getMessage] where it has no dialog of its own. */
sealed class PromotionError {
    object CheckFailed : PromotionError()

    object UnsupportedDiscount : PromotionError()

    /** An error the server or the network reported, with the text the error mapper made of it. */
    class Message(val text: String) : PromotionError()

    fun getMessage(context: Context): String = when (this) {
        CheckFailed -> context.getString(R.string.promotion_unavailable_desc)
        UnsupportedDiscount -> context.getString(R.string.promotion_unsupported_desc)
        is Message -> text
    }
}

/** The status chips of a list: usable ones, and used or expired ones. */
val PromotionStatus.titleRes: Int
    @StringRes get() = when (this) {
        PromotionStatus.ACTIVE -> R.string.status_active
        PromotionStatus.INACTIVE -> R.string.status_inactive
    }

/** One voucher or ride-plan discount of a list. */
@Composable
fun PromotionItemCard(item: CouponItemUiModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text = item.title + item.titleSuffix.orEmpty(), style = MaterialTheme.typography.titleMedium)
        item.label?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        Text(text = item.dateMessage, style = MaterialTheme.typography.bodySmall)
        Text(text = item.description, style = MaterialTheme.typography.bodyMedium)
    }
    HorizontalDivider()
}

/** Where a redeemed code's confirmation leads: the app's link to what the code gave. */
fun promotionRoute(check: PromotionCheck): String = when (check.discount.type) {
    DiscountType.CREDIT -> "rideapp://WeMoWallet"
    DiscountType.REBATE_VOUCHER -> "rideapp://RebateVoucher"
    DiscountType.PURCHASE_WEMO_PASS -> "rideapp://WeMoPASS"
    DiscountType.RIDE_PLAN, DiscountType.PERCENT_RIDE_PLAN, DiscountType.AMOUNT_RIDE_PLAN -> "rideapp://UserPlan"
    DiscountType.UNKNOWN -> "rideapp://Promotions"
}
