/*
 * Lays out one coupon row in Compose: a tinted coupon icon, a label that stretches across the free
 * width, and a trailing arrow drawn only on request. The caller picks the coupon icon's tint,
 * while the arrow always uses the palette's dark neutral colour.
 */
package app.rent.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.lanvoza.R

// Row with the coupon icon, the label and an optional arrow
@Composable
fun CouponRowContent(iconBlue: Color, label: String, isShowArrow: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_coupon),
            contentDescription = "Coupon icon",
            tint = iconBlue
        )
        // The weight of 1 gives the label all the width the icons leave, which pushes the arrow to
        // the end of the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
        )

        if (isShowArrow) {
            Icon(
                painter = painterResource(R.drawable.ic_navigate_next),
                contentDescription = "Arrow Next icon",
                tint = ColorPalette.neutralDark
            )
        }
    }
}
