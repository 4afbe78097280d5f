/*
 * Draws one coupon row inside a column: a colored 72dp stripe with the coupon's leading icon and
 * label, a weighted column of title, optional subtitle, expiry and validity text, and an optional
 * checkbox at the end. All values come from the constructor, and nothing is held in Compose state,
 * so the row changes only when it is recomposed with new values. couponItem.status picks the
 * stripe color, while the separate status parameter picks the expiry row color.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.promotion.PromotionStatus
import app.theme.ColorPalette
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel

/**
 * invoke is an extension on ColumnScope, so it can only be called with a ColumnScope receiver,
 * such as inside a Column's content.
 */
class CouponItemContent(
    val couponItem: CouponItemUiModel,
    val hasAction: Boolean,
    val actionEnabled: Boolean,
    val onAction: (Boolean) -> Unit,
    val title: String,
    val subtitle: String?,
    val validityText: String,
    val status: PromotionStatus,
    val expiryText: String,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Vertical centering lines up the stripe, the text column and the checkbox on a shared
        // center line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Colored stripe with the coupon's leading icon and label
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(
                        color = when (couponItem.status) {
                            // Stripe color follows couponItem.status, which is separate from the
                            // status parameter that colors the expiry row, so the two can differ.
                            // The when is exhaustive, so a new PromotionStatus value fails to compile
                            // until it gets a color.
                            PromotionStatus.ACTIVE -> ColorPalette.accentMint
                            PromotionStatus.INACTIVE -> ColorPalette.neutralSoft
                        }
                    )
                    .width(72.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon and label both come from couponItem.leading resource ids; Unspecified tint
                // keeps the drawable's own colors.
                Icon(
                    painter = painterResource(couponItem.leading.iconRes),
                    contentDescription = "Leading Icon",
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(couponItem.leading.stringRes),
                    color = MaterialTheme.colorScheme.onSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // weight(1f) gives this column whatever width is left after the 72dp stripe and the
            // checkbox, so long text is wrapped or cut here instead of pushing the checkbox out of
            // the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
                // A null subtitle adds no line at all; a long one is cut to a single line ending
                // in an ellipsis.
                subtitle?.let {
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One color drives both the clock icon tint and the expiry text, so they
                    // always match.
                    val color = when (status) {
                        PromotionStatus.ACTIVE -> ColorPalette.accentWarm
                        PromotionStatus.INACTIVE -> ColorPalette.neutralMid
                    }
                    Icon(
                        painter = painterResource(R.drawable.clock),
                        contentDescription = "Clock Icon",
                        modifier = Modifier.size(14.dp),
                        tint = color
                    )
                    Text(
                        text = expiryText,
                        color = color,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // Validity text is capped at two lines, with an ellipsis beyond that.
                Text(
                    text = validityText,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The checkbox shows actionEnabled and keeps no state of its own, so a tap only calls
            // onAction with the new value; for example, an unchecked box that is tapped calls
            // onAction(true) but stays unchecked until the row is recomposed with actionEnabled
            // true.
            if (hasAction) {
                Checkbox(
                    checked = actionEnabled,
                    onCheckedChange = onAction
                )
            }
        }
    }
}
