/*
 * Compose building blocks for a vehicle bottom sheet: round icon buttons, a category header and a
 * selectable image card, combined by BottomSheetContent. BottomSheetContent reads the filter's UI
 * state and mirrors the state of a view-based BottomSheetBehavior into Compose through a
 * registered callback. It reports that state upward whenever it, the selected vehicle or the
 * enabled flag changes. It hosts a Material 3 BottomSheetScaffold whose sheet moves only from
 * code: the header and detail actions expand it, and the action button hides it. BottomSheetPanel
 * lays out the close button and, when a vehicle is selected and actions are enabled, the header
 * and action button.
 */
package app.core2

import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.model.domain.landalio.VehicleCategory
import app.landalio.VehicleInfoVM
import app.landalio.filter.VehicleFilter
import app.theme.ColorPalette
import app.theme.LocalAppEnvironment
import kotlinx.coroutines.launch

/**
 * Round floating button showing the filled info icon; with a null content description,
 * accessibility services announce no label for it.
 */
@Composable
fun ActionIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = Color(0xFFFEFFFE)
    ) {
        Icon(imageVector = Icons.Filled.Info, contentDescription = null)
    }
}

/**
 * Wraps a text button in CategoryChip; the label is the category's toString, and a tap passes that
 * same category back through onViewDetails.
 */
@Composable
fun CategoryHeader(
    modifier: Modifier = Modifier,
    category: VehicleCategory,
    onViewDetails: (VehicleCategory) -> Unit
) {
    CategoryChip(modifier, null) {
        TextButton(onClick = { onViewDetails(category) }) {
            Text(text = category.toString())
        }
    }
}

/**
 * Round 72 by 56 dp image card with a 3 dp white border, drawn in one of two styles depending on
 * selected.
 */
@Composable
fun ResourceIcon(
    @DrawableRes resId: Int,
    contentDescription: String?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 2.dp
) {
    val icon = ImageVector.vectorResource(id = resId)
    val border = BorderStroke(3.dp, Color.White)
    // While selected, the card is disabled, so taps never reach onClick, and it sits raised 4 dp
    // on the highlight color; the padding arguments are applied only in this branch.
    if (selected) {
        Card(
            onClick = onClick,
            modifier = modifier.size(72.dp, 56.dp),
            enabled = false,
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = ColorPalette.highlight),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = border
        ) {
            Image(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(72.dp, 56.dp)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            )
        }
    } else {
        // An unselected card is clickable, flat and white, and draws the image at full size,
        // ignoring horizontalPadding and verticalPadding.
        Card(
            onClick = onClick,
            modifier = modifier.size(72.dp, 56.dp),
            enabled = true,
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = border
        ) {
            Image(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(72.dp, 56.dp)
            )
        }
    }
}

/**
 * Same round button as ActionIcon, but with the close icon.
 */
@Composable
fun CloseIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = Color(0xFFFEFFFE)
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    filter: VehicleFilter,
    sheetPanel: BottomSheetBehavior<*>,
    onDismiss: () -> Unit,
    onSheetStateChanged: (Int) -> Unit,
) {
    val environment = LocalAppEnvironment.current
    val scope = rememberCoroutineScope()
    val uiState by filter.uiState.collectAsState()
    // Read only on first composition; later changes to the settings do not reach
    // showVehicleActions until this composable leaves and re-enters composition.
    val settingsEnabled = remember { filter.settings.isEnabled() }
    // Mirrors the state reported by the view-based bottom sheet
    val panelState = remember { mutableIntStateOf(BottomSheetBehavior.STATE_HIDDEN) }
    // Keyed on sheetPanel: if a different behavior is passed, the old callback is removed before a
    // new one is added, and leaving composition removes it too, so a stale callback cannot keep
    // writing panelState.
    DisposableEffect(sheetPanel) {
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                panelState.intValue = newState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        sheetPanel.addBottomSheetCallback(callback)
        onDispose { sheetPanel.removeBottomSheetCallback(callback) }
    }
    // Restarts when the panel state, selected vehicle or enabled flag changes, so the caller gets
    // the current panel state again even when only the vehicle changed; before the callback fires,
    // it reports STATE_HIDDEN.
    LaunchedEffect(panelState.intValue, uiState.selectedVehicle, uiState.isEnabled) {
        onSheetStateChanged(panelState.intValue)
    }
    val density = LocalDensity.current
    // Created once with the density of the first composition; skipPartiallyExpanded makes expand
    // go straight to full height, and the sheet starts hidden.
    val sheetState = remember {
        SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Hidden
        )
    }
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // With an empty drag handle and swiping turned off, the user cannot drag the sheet; it moves
    // only through the expand and hide calls launched in scope.
    BottomSheetScaffold(
        sheetContent = {
            val vehicle = uiState.selectedVehicle
            if (vehicle != null) {
                // The header inside the sheet appears only while a vehicle is selected, and
                // tapping it expands the sheet; the category it passes back is not used.
                CategoryHeader(
                    category = vehicle.category,
                    onViewDetails = { scope.launch { scaffoldState.bottomSheetState.expand() } }
                )
            }
        },
        scaffoldState = scaffoldState,
        sheetDragHandle = {},
        sheetSwipeEnabled = false,
        containerColor = Color.Transparent,
    ) { _ ->
        BottomSheetPanel(
            onClose = onDismiss,
            showVehicleActions = settingsEnabled,
            vehicle = uiState.selectedVehicle,
            onViewDetails = { scope.launch { scaffoldState.bottomSheetState.expand() } },
            onAction = { scope.launch { scaffoldState.bottomSheetState.hide() } }
        )
    }
}

/**
 * Full-width box with 16 dp side and 8 dp vertical padding; each child is placed by its own
 * alignment inside it.
 */
@Composable
fun BottomSheetPanel(
    onClose: () -> Unit,
    showVehicleActions: Boolean,
    vehicle: VehicleInfoVM?,
    onViewDetails: (VehicleCategory) -> Unit,
    onAction: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The close button is shown whatever the vehicle or settings, and it calls onClose
        // directly.
        CloseIcon(modifier = Modifier.align(Alignment.TopStart), onClick = onClose)

        // Header and action button appear only together, when a vehicle is selected and vehicle
        // actions are enabled; with a null vehicle, only the close button remains.
        if (vehicle != null && showVehicleActions) {
            CategoryHeader(
                modifier = Modifier.align(Alignment.TopCenter),
                category = vehicle.category,
                onViewDetails = onViewDetails
            )
            ActionIcon(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = onAction
            )
        }
    }
}
