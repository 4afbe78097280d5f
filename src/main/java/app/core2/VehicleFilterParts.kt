/*
 * Compose pieces for the vehicle filter's chips and the helpers they use. The two filter
 * properties turn the filter's stored raw values into enum entries, and any raw value with no
 * matching entry is dropped. startModeText picks the label for a start mode, and StartModeIcon
 * reuses it. The category chip shows a localized name, and the model chip wraps a ModelCard.
 */
package app.core2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.landalio.filter.ModelCard
import app.landalio.filter.StartMode
import app.landalio.filter.VehicleFilter
import app.ui.theme.ChipIcon
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.SeatsType
import com.lanvoza.model.domain.landalio.VehicleCategory

/** The filter's chosen energy types (the filter keeps their wire values); null when the filter has none to choose. */
val VehicleFilter.energyTypes: List<EnergyType>?
    get() = energyType?.mapNotNull { raw -> EnergyType.entries.firstOrNull { it.raw == raw } }

/** The filter's chosen seat ranges, as [energyTypes]. */
val VehicleFilter.seatsTypes: List<SeatsType>?
    get() = seatsType?.mapNotNull { raw -> SeatsType.entries.firstOrNull { it.raw == raw } }

/**
 * INSTANT maps to start_mode_instant and every other mode to start_mode_schedule, so any StartMode
 * added later will read as scheduled here.
 */
fun startModeText(mode: StartMode, context: Context): String = context.getString(
    if (mode == StartMode.INSTANT) R.string.start_mode_instant else R.string.start_mode_schedule
)

@Composable
fun StartModeIcon(mode: StartMode, context: Context) {
    // The icon follows the same INSTANT-or-not split as startModeText, and its content description
    // is that same string, so screen readers announce the mode label rather than the icon name.
    Icon(
        imageVector = if (mode == StartMode.INSTANT) Icons.Default.PlayArrow else Icons.Default.DateRange,
        contentDescription = startModeText(mode, context),
        tint = ChipIcon,
    )
}

@Composable
fun VehicleCategoryChipContent(category: VehicleCategory, context: Context, selected: Boolean) {
    // The when has no else branch, so it must cover every VehicleCategory; a new category will not
    // compile until it gets a string here.
    TitleText(
        context.getString(
            when (category) {
                VehicleCategory.SCOOTER -> R.string.category_scooter
                VehicleCategory.CAR -> R.string.category_car
                VehicleCategory.BIKE -> R.string.category_bike
            }
        ),
        Modifier.padding(8.dp),
    )
}

/** A model's chip: its photo (the placeholder in previews or without one) and name. */
@Composable
fun VehicleModelChipContent(isInspectionMode: Boolean, model: LandalioVehicleModel, selected: Boolean) {
    Column {
        // hasPhoto is true only outside inspection mode with a non-null photo; a preview of a
        // model that has a photo still passes false.
        ModelCard(model = model, isSelected = selected, hasPhoto = !isInspectionMode && model.photo != null)
    }
}
