/*
 * Small composable slots for top bars and plan lists. Each one reads a string or drawable resource
 * and shows a single Text, Icon or Image. There are two exceptions: the toggle icon also gets
 * padding, a half-turn rotation and a palette tint, and the list header lays out an image and a
 * bold label in a Row.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.lanvoza.R

/**
 * Shows the promotion top bar title. It differs from RetryMessageContent only in which string
 * resource it reads.
 */
@Composable
fun MessageDialogContent() {
    Text(text = stringResource(R.string.promotion_top_bar_title))
}

/**
 * Draws the promotion back-button drawable. NavigationIconAltContent draws the same icon with the
 * same description, so changing one does not change the other.
 */
@Composable
fun NavigationIconContent() {
    Icon(painter = painterResource(R.drawable.ic_promotion_back_button), contentDescription = "Navigation Icon")
}

@Composable
fun RetryMessageContent() {
    Text(text = stringResource(R.string.promotion_vendor_top_bar_title))
}

@Composable
fun NavigationIconAltContent() {
    Icon(painter = painterResource(R.drawable.ic_promotion_back_button), contentDescription = "Navigation Icon")
}

/**
 * Whatever its name suggests, this shows the time plan top bar title, centred.
 */
@Composable
fun CreditCardIconContent() {
    Text(text = stringResource(R.string.time_plan_top_bar_title), textAlign = TextAlign.Center)
}

@Composable
fun BestSellContent() {
    Text(text = stringResource(R.string.ride_plan_top_bar_title), textAlign = TextAlign.Center)
}

@Composable
fun ToggleButtonContent() {
    // Uses Image rather than Icon, so the credit drawable keeps its own colours and gets no
    // content tint.
    Image(painter = painterResource(R.drawable.ic_credit), contentDescription = "Credit Card")
}

@Composable
fun ToggleIconContent() {
    // The half-turn rotation comes after the 4dp padding, so the padded box turns as a whole.
    // ToggleTint replaces the drawable's own colours.
    Icon(
        painter = painterResource(R.drawable.ic_ride_toggle_button),
        contentDescription = "Toggle button",
        modifier = androidx.compose.ui.Modifier.padding(4.dp).rotate(180f),
        tint = ColorPalette.ToggleTint,
    )
}

@Composable
fun TimePlanListContent() {
    // Vertical centring lines the icon up with the 12sp label inside the padded row.
    Row(
        modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(R.drawable.ic_best_sell_plan), contentDescription = "Best Sell Icon")
        Text(
            text = stringResource(R.string.vendor_time_plan_topic),
            modifier = Modifier.padding(start = 2.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
