/*
 * Draws one plan purchase row as a Jetpack Compose layout. On the left are an icon, title and
 * subtitle line with a one-line body under them. In the middle is a right-aligned pair of counts.
 * On the right is a confirm button. The composable is stateless: every text, count and the enabled
 * flag come from the caller, and the button reports taps only through onBackClick.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core2.TimePlanComponents
import app.theme.ColorPalette
import com.lanvoza.R

@Composable
fun PlanPurchaseContent(
    iconRes: Int,
    title: String,
    subtitle: String,
    body: String,
    dayCount: Int,
    hourCount: Int,
    enabled: Boolean,
    onBackClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this box take whatever width is left after the count column and the
        // button are measured, so long text shrinks here and not there.
        Box(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 18.dp, bottom = 19.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                TimePlanComponents.IconLabelRow(
                    icon = iconRes,
                    title = title,
                    subTitle = subtitle,
                )
                // Body text is cut to a single line, so longer text does not change the row
                // height.
                Text(
                    text = body,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }
        // The first count is struck through in yellow and the second is bold green. Both are
        // formatted with the same masked_n_day resource.
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = stringResource(R.string.masked_n_day, dayCount),
                color = ColorPalette.accentYellow,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.LineThrough,
            )
            Text(
                text = stringResource(R.string.masked_n_day, hourCount),
                color = ColorPalette.accentGreen,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Tapping runs onBackClick. When enabled is false the button ignores taps.
        Button(
            onClick = onBackClick,
            modifier = Modifier.padding(start = 8.dp, end = 12.dp),
            enabled = enabled,
            shape = RoundedCornerShape(5),
        ) {
            Text(text = stringResource(R.string.all_confirm))
        }
    }
}
