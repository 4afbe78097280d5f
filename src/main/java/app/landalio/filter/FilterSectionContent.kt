/*
 * Renders the entries of a filter screen as a closed set of types, each drawing itself through its
 * own Content composable, so a caller can hold a mixed list and call Content on each item. Heading
 * shows a centered GPS instruction and, only when highlighted, a switch backed by a MutableState
 * that the caller owns. VehicleCategoryEntry maps each VehicleCategory to an icon, a content
 * description and a label, while VehicleAttributeButton and Header show a label the caller passes
 * in. Each of the four entries draws its text bold when selected and normal otherwise.
 */
package app.landalio.filter

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.VehicleCategory

/**
 * Sealed, so a when over its subclasses needs no else branch.
 */
sealed class FilterSectionContent {

    /**
     * Draws the entry, so it can only be called from composable code.
     */
    @Composable
    abstract fun Content()

    /**
     * gpsSwitchChecked is held outside this entry, so the switch position lasts across
     * recompositions and the caller can read each change.
     */
    class Heading(
        val highlighted: Boolean,
        val onClicked: (Boolean) -> Unit,
        val gpsSwitchChecked: MutableState<Boolean>
    ) : FilterSectionContent() {

        @Composable
        override fun Content() {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(
                    text = stringResource(id = R.string.filter_gps_instructions),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
                // When highlighted is false, no switch is drawn and this entry neither reads nor
                // writes gpsSwitchChecked.
                if (highlighted) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The change handler is remembered with onClicked as its key, so the
                        // switch gets the same lambda across recompositions until a different
                        // onClicked is passed.
                        Switch(
                            checked = gpsSwitchChecked.value,
                            onCheckedChange = remember(onClicked) {
                                { checked: Boolean ->
                                    gpsSwitchChecked.value = checked
                                    // The state is written before onClicked runs, so a callback
                                    // that reads gpsSwitchChecked already sees the new value.
                                    onClicked(checked)
                                }
                            }
                        )
                        Text(
                            text = stringResource(id = R.string.filter_gps_mode)
                        )
                    }
                }
            }
        }
    }

    /**
     * The label is resolved through the given context with getString, while the icon comes from
     * painterResource in the composition.
     */
    class VehicleCategoryEntry(val category: VehicleCategory, val context: Context, val selected: Boolean) : FilterSectionContent() {

        @Composable
        override fun Content() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = when(category) {
                        // Each when here is an expression naming all three categories with no
                        // else, so a new VehicleCategory value stops compilation until it gets a
                        // branch.
                        VehicleCategory.SCOOTER -> R.drawable.car_scooter
                        VehicleCategory.CAR -> R.drawable.car_default
                        VehicleCategory.BIKE -> R.drawable.car_bike
                    }),
                    contentDescription = when(category) {
                        // Content descriptions are fixed English words, not string resources.
                        VehicleCategory.SCOOTER -> "scooter"
                        VehicleCategory.CAR -> "car"
                        VehicleCategory.BIKE -> "bike"
                    },
                    modifier = Modifier.size(40.dp),

                )
                Text(
                    text = when(category) {
                        VehicleCategory.SCOOTER -> context.getString(R.string.category_scooter)
                        VehicleCategory.CAR -> context.getString(R.string.category_car)
                        VehicleCategory.BIKE -> context.getString(R.string.category_bike)
                    },
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }

    /**
     * leading can be any composable, for example an icon, and is drawn inside the same centered
     * row as the label.
     */
    class VehicleAttributeButton(
        val label: String,
        val selected: Boolean,
        val leading: @Composable () -> Unit
    ) : FilterSectionContent() {
        @Composable
        override fun Content() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // leading is drawn first, so it appears to the left of the label in the centered
                // row.
                leading()
                Text(
                    text = label,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }

    /**
     * The padding comes after fillMaxWidth, so it insets the text inside the full width instead of
     * narrowing the header.
     */
    class Header(
        val label: String,
        val selected: Boolean,
        val contentPadding: PaddingValues
    ) : FilterSectionContent() {
        @Composable
        override fun Content() {
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
