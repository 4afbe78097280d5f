/*
 * Renders one of two Compose layouts chosen by an integer type. Type 0 draws a small indicator
 * badge, and any other type draws a how-to tutorial padded by the PaddingValues passed as the
 * render argument. Both branches read isExpanded. It toggles the badge, swaps the screen step's
 * message for its symbol variant and adds an LED step. Callers with a nonzero type must pass
 * PaddingValues, since the argument is cast without a check.
 */
package app.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import composables.OperationTutorialItem
import app.data.OperationTutorialRow
import app.data.OperationTutorialTitle
import app.theme.ColorPalette
import com.lanvoza.R

class SlotContentRenderer(private val type: Int, private val isExpanded: Boolean) : ComposableContent {
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    @Composable
    override fun render(scope: Any?) {
        // Only 0 is special, so type 1 and type -1 both reach the tutorial branch.
        when (type) {
            0 -> {
                if (isExpanded) {
                    // With a transparent content color only the 8 dp container shows, making a
                    // dot. A collapsed type 0 renders nothing.
                    Badge(
                        modifier = Modifier.size(8.dp),
                        containerColor = ColorPalette.indicator,
                        contentColor = Color.Transparent,
                    )
                }
            }
            else -> {
                val paddingValues = scope as PaddingValues
                // The outer column applies the caller's padding first, then centres the title and
                // step list across the full width, 30 dp apart.
                Column(
                    modifier = Modifier.padding(paddingValues).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OperationTutorialTitle(stringResource(R.string.label_how_to))

                    // Steps
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(40.dp),
                    ) {
                        // Steps sit 40 dp apart inside 16 dp side padding, and the battery step is
                        // always shown.
                        OperationTutorialRow(
                            OperationTutorialItem(
                                R.drawable.ic_op_battery,
                                stringResource(R.string.scooter_tutor_battery_status_title),
                                stringResource(R.string.scooter_tutor_battery_status_message)
                            )
                        )

                        OperationTutorialRow(
                            OperationTutorialItem(
                                R.drawable.ic_rent_display,
                                stringResource(R.string.scooter_tutor_scooter_screen_title),
                                if (isExpanded) stringResource(R.string.scooter_tutor_scooter_screen_message_symbol)
                                else stringResource(R.string.scooter_tutor_scooter_screen_message)
                            )
                        )

                        // A collapsed tutorial shows two steps and an expanded one shows three.
                        if (isExpanded) {
                            OperationTutorialRow(
                                OperationTutorialItem(
                                    R.drawable.ic_rent_led,
                                    stringResource(R.string.scooter_tutor_scooter_screen_led_title),
                                    stringResource(R.string.scooter_tutor_scooter_screen_led_message)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
