/*
 * Compose UI for a vehicle filter sheet. VehicleFilterScreen loads the caller's filter into
 * FilterViewModel, collects its state and passes each field down to the stateless
 * VehicleFilterContent. VehicleFilterContent lays out the category, start mode, energy, seats and
 * model sections in a scrolling column above an apply button. Every section draws chips built on
 * SelectableChip and reports a new value or list through its callback rather than changing
 * anything itself. Edits go to the view model as they happen; only Apply hands the edited filter
 * back to the caller, while close resets the view model to the incoming filter. Taps are logged
 * through LocalEventLogger before the callbacks run.
 */
package app.core2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.landalio.filter.FilterViewModel
import app.landalio.filter.StartMode
import app.landalio.filter.VehicleFilter
import app.ui.components.CloseButton
import app.ui.components.PrimaryButton
import app.ui.theme.ChipDisabled
import app.ui.theme.ChipIcon
import app.ui.theme.ChipSelected
import app.ui.theme.ChipSelectedContainer
import app.ui.theme.ChipUnselected
import app.ui.theme.LocalEventLogger
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.SeatsType
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.model.domain.landalio.getStringRes

/**
 * Wraps FilterChip with a transparent container and an 8dp rounded shape, placing content as the
 * chip label. The border colour gives disabled precedence over selected, so a chip that is both
 * disabled and selected still gets a ChipDisabled outline.
 */
@Composable
fun SelectableChip(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Outline follows the chip state: disabled, selected or unselected
    val borderColor = if (!enabled) ChipDisabled else if (selected) ChipSelected else ChipUnselected
    // A disabled chip is filled with ChipDisabled whether or not it is selected, so selection is
    // not visible while disabled.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = content,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color.Transparent,
            iconColor = ChipIcon,
            disabledContainerColor = ChipDisabled,
            disabledLeadingIconColor = ChipUnselected,
            selectedContainerColor = ChipSelectedContainer,
            disabledSelectedContainerColor = ChipDisabled,
            selectedLeadingIconColor = ChipSelected,
        ),
        border = BorderStroke(1.dp, borderColor),
    )
}


/**
 * Multi-choice section with one equal-width chip per EnergyType entry, in enum order. The
 * selection list belongs to the caller; a tap builds a new list and passes it to onSelect.
 */
@Composable
fun EnergyTypeSection(
    modifier: Modifier = Modifier,
    selected: List<EnergyType>,
    onSelect: (List<EnergyType>) -> Unit,
) {
    val context = LocalContext.current
    val eventLogger = LocalEventLogger.current
    Column(
        modifier = modifier,
    ) {
        TitleText(stringResource(R.string.title_energy_type))
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            EnergyType.entries.forEach {
                val isSelected = selected.contains(it)
                // For example, with selected = [A], tapping B sends [A, B] and tapping A sends [].
                // isSelected is captured at composition, so the toggle direction comes from the
                // list that was drawn.
                LabeledChip(
                    text = it.getStringRes(context),
                    selected = isSelected,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        // Toggles the type in the current selection
                        eventLogger.logFilterEnergyType(it)
                        onSelect(if (isSelected) selected - it else selected + it)
                    },
                )
            }
        }
    }
}


/**
 * Connects the view model to the stateless content. Selection callbacks are view model method
 * references, so edits change only view model state until Apply passes them on.
 */
@Composable
fun VehicleFilterScreen(
    viewModel: FilterViewModel = hiltViewModel(),
    vehicleFilter: VehicleFilter,
    onFilterChanged: (VehicleFilter) -> Unit,
    onClear: () -> Unit,
) {
    // Keyed on vehicleFilter, so setFilter runs on first composition and again whenever the caller
    // passes a filter that is not equal to the previous one. That replaces any unapplied edits.
    LaunchedEffect(vehicleFilter) {
        viewModel.setFilter(vehicleFilter)
    }
    // Each emission of stateFlow recomposes the screen with the latest filter and model list.
    val filterState by viewModel.stateFlow.collectAsState()
    val filter = filterState.filter

    // onApply reads the delegated filterState when it is clicked, so it hands over the latest
    // collected filter. onClear first resets the view model to the incoming filter and then
    // notifies the caller.
    VehicleFilterContent(
        modifier = Modifier.fillMaxSize(),
        category = filter.category,
        onCategoryChanged = viewModel::updateCategory,
        bookingType = filter.bookingType,
        energyTypes = filter.energyTypes,
        onEnergyTypesChanged = viewModel::updateEnergyTypes,
        seatsTypes = filter.seatsTypes,
        onSeatsTypesChanged = viewModel::updateSeatsTypes,
        vehicleModels = filterState.vehicleModels,
        selectedModels = filter.models,
        onModelsChanged = viewModel::updateVehicleModels,
        onApply = {
            onFilterChanged(filterState.filter)
        },
        onClear = {
            viewModel.resetFilter(vehicleFilter)
            onClear()
        }
    )
}

/**
 * Stateless layout. A null list hides its section: null energyTypes or seatsTypes drop those rows,
 * and the model list needs both vehicleModels and selectedModels to be non-null.
 */
@Composable
fun VehicleFilterContent(
    modifier: Modifier = Modifier,
    category: VehicleCategory,
    onCategoryChanged: (VehicleCategory) -> Unit,
    bookingType: StartMode,
    energyTypes: List<EnergyType>?,
    onEnergyTypesChanged: (List<EnergyType>) -> Unit,
    seatsTypes: List<SeatsType>?,
    onSeatsTypesChanged: (List<SeatsType>) -> Unit,
    vehicleModels: List<LandalioVehicleModel>?,
    selectedModels: List<LandalioVehicleModel>?,
    onModelsChanged: (List<LandalioVehicleModel>) -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit,
) {
    val eventLogger = LocalEventLogger.current

    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            TitleText(stringResource(R.string.title_filter), Modifier.align(Alignment.Center))
            // Close is logged and then routed to onClear, so closing discards edits the same way
            // clearing does and never applies them.
            CloseButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = {
                    eventLogger.logFilterClose()
                    onClear()
                },
            )
        }
        // weight(1f) gives the scrolling area the height left after the header, which keeps the
        // apply button fixed at the bottom however long the sections get.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 34.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Category is logged here, while energy, seats and model taps are logged inside their
            // sections.
            VehicleCategorySection(
                selected = category,
                onSelect = {
                    eventLogger.logFilterCategory(it)
                    onCategoryChanged(it)
                }
            )
            // Display only: it takes no callback and cannot change bookingType.
            VehicleOptionSection(bookingType = bookingType)
            energyTypes?.let {
                EnergyTypeSection(selected = it, onSelect = onEnergyTypesChanged)
            }
            seatsTypes?.let {
                SeatsTypeSection(selected = it, onSelect = onSeatsTypesChanged)
            }
            if (selectedModels != null && vehicleModels != null) {
                VehicleModelList(
                    vehicleModels,
                    selectedModels,
                    onModelsChanged
                )
            }
        }

        // Logs the apply event before calling onApply.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 46.dp, vertical = 16.dp),
            text = stringResource(R.string.apply),
            onClick = {
                eventLogger.logFilterApply()
                onApply()
            },
        )
    }
}

/**
 * Full-width chip for one model; a tap passes the model itself to onSelect. The inspection-mode
 * flag is read here and handed to VehicleModelChipContent.
 */
@Composable
fun VehicleModelItem(
    model: LandalioVehicleModel,
    selected: Boolean,
    onSelect: (LandalioVehicleModel) -> Unit,
) {
    val isInspectionMode = LocalInspectionMode.current
    SelectableChip(
        modifier = Modifier.fillMaxWidth(),
        selected = selected,
        onClick = { onSelect(model) }) {
        VehicleModelChipContent(isInspectionMode, model, selected)
    }
}

/**
 * Chip whose label is the icon followed by the text, both centred vertically in a row.
 */
@Composable
fun IconLabeledChip(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    SelectableChip(
        modifier = modifier,
        selected = selected,
        enabled = enabled,
        onClick = onClick,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                icon()
                Text(text = text)
            }
        },
    )
}

/**
 * Chip whose label is bold, centred TitleText, padded 8dp on every side by default.
 */
@Composable
fun LabeledChip(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit,
) {
    SelectableChip(
        modifier = modifier,
        selected = selected,
        enabled = enabled,
        onClick = onClick,
        content = {
            TitleText(text, Modifier.padding(contentPadding))
        },
    )
}

/**
 * Shows one chip per StartMode, with the one equal to bookingType selected.
 */
@Composable
fun VehicleOptionSection(
    modifier: Modifier = Modifier,
    bookingType: StartMode,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
    ) {
        TitleText(stringResource(R.string.title_vehicle_option))
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            StartMode.entries.forEach {
                val isSelected = it == bookingType
                // Each chip is enabled only when it is selected, so every other mode shows the
                // disabled style. The empty onClick means tapping does nothing.
                IconLabeledChip(
                    text = startModeText(it, context),
                    selected = isSelected,
                    modifier = Modifier.weight(1f),
                    // Only the current start mode is shown as available
                    enabled = isSelected,
                    icon = { StartModeIcon(it, context) },
                    onClick = {

                    },
                )
            }
        }
    }
}


/**
 * Same toggle pattern as EnergyTypeSection, applied to SeatsType entries and logged as a seats
 * event.
 */
@Composable
fun SeatsTypeSection(
    modifier: Modifier = Modifier,
    selected: List<SeatsType>,
    onSelect: (List<SeatsType>) -> Unit
) {
    val context = LocalContext.current
    val eventLogger = LocalEventLogger.current
    Column(
        modifier = modifier,
    ) {
        TitleText(stringResource(R.string.title_seat_type))
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Example: with selected = [X, Y], tapping Y sends [X] and tapping Z sends [X, Y, Z].
            SeatsType.entries.forEach {
                val isSelected = selected.contains(it)
                LabeledChip(
                    text = it.getStringRes(context),
                    selected = isSelected,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        // Toggles the type in the current selection
                        eventLogger.logFilterSeatsType(it)
                        onSelect(if (isSelected) selected - it else selected + it)
                    },
                )
            }
        }
    }
}


/**
 * Shared bold, centred titleMedium text, used for section titles and for LabeledChip labels.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * A tap sends this item's category to onSelect, not a toggled list, so the parent decides what
 * selection means.
 */
@Composable
fun VehicleCategoryItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onSelect: (VehicleCategory) -> Unit,
    category: VehicleCategory,
) {
    val context = LocalContext.current
    SelectableChip(
        modifier = modifier,
        selected = selected,
        onClick = { onSelect(category) },
    ) {
        VehicleCategoryChipContent(category, context, selected)
    }
}

/**
 * Multi-choice list with one full-width chip per model, stacked vertically with 8dp gaps.
 */
@Composable
fun VehicleModelList(
    models: List<LandalioVehicleModel>,
    selected: List<LandalioVehicleModel>,
    onSelect: (List<LandalioVehicleModel>) -> Unit,
    modifier: Modifier = Modifier
) {
    val eventLogger = LocalEventLogger.current
    Column(
        modifier = modifier
    ) {
        TitleText(stringResource(R.string.title_vehicle_models))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Matching uses LandalioVehicleModel equality, so a selected model counts only if it
            // equals an entry in models.
            models.forEach { model ->
                val isSelected = selected.contains(model)
                // Example: with selected = [M1] and models = [M1, M2], tapping M2 sends [M1, M2].
                // Tapping M1 sends [], and its removal also relies on equality.
                VehicleModelItem(
                    model = model,
                    selected = isSelected,
                    onSelect = {
                        // Toggles the model in the current selection
                        eventLogger.logFilterVehicleModel(model)
                        onSelect(if (isSelected) selected - model else selected + model)
                    },
                )
            }
        }
    }
}

/**
 * Single-choice row with one equal-width chip per VehicleCategory entry. Only the chip equal to
 * selected is highlighted, and tapping the highlighted chip sends the same category again instead
 * of clearing it.
 */
@Composable
fun VehicleCategorySection(modifier: Modifier = Modifier, selected: VehicleCategory, onSelect: (VehicleCategory) -> Unit) {
    Column(
        modifier = modifier,
    ) {
        TitleText(stringResource(R.string.title_vehicle_category))
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            VehicleCategory.entries.forEach {
                VehicleCategoryItem(
                    modifier = Modifier.weight(1f),
                    selected = it == selected,
                    onSelect = onSelect,
                    category = it
                )
            }
        }
    }
}
