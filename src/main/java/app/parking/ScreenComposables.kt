/*
 * A class for composable content whose kind, fixed at construction, picks what is drawn. The
 * companion object holds one shared instance per kind. Kind 0 shows a snackbar's message in
 * MessageSnackbar. Kinds 1 to 3 each show one string resource as Text. Any other kind draws the
 * parking-log button row.
 */
package app.parking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.lanvoza.R

class ScreenComposables(private val kind: Int) {

    @Composable
    fun content(arg: Any?) {
        when (kind) {
            0 -> {
                val data = arg as SnackbarData
                val message = data.visuals.message
                // remember is keyed on data, so the same dismiss lambda is kept across
                // recompositions and a new one is made only when a different snackbar arrives.
                val onDismiss = remember(data) { { data.dismiss() } }
                MessageSnackbar(message, onDismiss)
            }
            1 -> {
                Text(stringResource(2131952005))
            }
            2 -> {
                Text(stringResource(2131952275))
            }
            3 -> {
                Text(stringResource(2131953474))
            }
            else -> {
                // The icon and label sit 8 dp apart and are centred vertically. Color.Unspecified
                // leaves the drawable's own colours as they are.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_quick_btn_parking),
                        contentDescription = "Parking Log",
                        tint = Color.Unspecified,
                    )
                    Text(
                        text = stringResource(R.string.mooflyride_butn_nav_timer),
                        color = ColorPalette.accentBlue,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    /**
     * Each instance covers one branch. 4 is the one instance that reaches the else branch, but any
     * kind outside 0 to 3 would draw the same row.
     */
    companion object {
        val snackbarContent = ScreenComposables(0)
        val firstButtonLabel = ScreenComposables(1)
        val secondButtonLabel = ScreenComposables(2)
        val thirdButtonLabel = ScreenComposables(3)
        val parkingLogButtonContent = ScreenComposables(4)
    }
}
