/*
 * Shows the vehicles from the view model's state as a list, lets the user pick one, and confirms
 * the rental in a bottom sheet. RedeemContent reads `uiState` and keeps three local flags: the
 * selected vehicle, an error flag and a rent-failed flag. VehicleList and VehicleItem render the
 * list and report taps back into the selection. A non-null selection opens VehicleDetail, whose OK
 * button calls `rentVehicle`. A later `rentSuccessResult` either hands off the rent's ids or
 * finishes the flow. Failures reported through `collectResults` callbacks turn on ErrorDialog or
 * ConfirmDialog.
 */
package app.landalio.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.DialogType
import app.ui.LoadingIndicator
import app.ui.StatusDialog
import coil.compose.AsyncImage
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.LandalioRedeemResult.Vehicle
import com.lanvoza.model.domain.landalio.VehicleCategory

@Composable
fun ScreenTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.landalio_redeem_title),
        modifier = modifier.padding(16.dp),
        color = colorResource(R.color.lanvoza_text_black),
        textAlign = TextAlign.Center
    )
}

/**
 * Swipe-away, outside tap and Cancel all call `onSecondaryClick`. OK only calls `onPrimaryClick`
 * and does not close the sheet itself; the caller decides when the sheet goes away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleDetail(
    vehicle: Vehicle,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onSecondaryClick) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)) {
            // Brand, name and model are joined by single spaces, in the same format VehicleItem
            // uses.
            Text(text = "${vehicle.vehicleType.brand} ${vehicle.vehicleType.name} ${vehicle.vehicleType.model}")
            Text(text = vehicle.vehicleId)
            Row(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onSecondaryClick) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
                TextButton(onClick = onPrimaryClick) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            }
        }
    }
}

@Composable
fun RedeemContent(
    viewModel: RedeemViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onRedeem: (rentId: String, scooterId: String) -> Unit,
    onFinish: () -> Unit
) {
    // Reading `.value` here makes the screen recompose whenever the view model publishes a new
    // UiState.
    val uiState = viewModel.uiState.collectAsState().value

    // These flags use `remember`, not `rememberSaveable`, so they are held only while this
    // composition lives.
    val showError = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<Vehicle?>(null) }
    val context = LocalContext.current

    // Keyed on Unit, so `collectResults` starts once when the screen enters composition and is not
    // restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.collectResults(
            context = context,
            onError = { showError.value = true },
            onRentFailed = { showConfirm.value = true }
        )
    }

    if (showError.value) {
        // Closing the error dialog both clears the flag and leaves the screen through `onBack`, so
        // the user cannot stay after this error.
        ErrorDialog {
            showError.value = false
            onBack()
        }
    }

    selectedItem.value?.let {
        // OK rents the shown vehicle but keeps it selected, which the category check below still
        // needs. Dismissing the sheet clears the selection, and that closes the sheet.
        VehicleDetail(vehicle = it, onPrimaryClick = {
            viewModel.rentVehicle(it)
        }) {
            selectedItem.value = null
        }
    }

    if (showConfirm.value) {
        // Dismissing the rent-failed dialog only clears its flag, so the selection and the sheet
        // stay as they were.
        ConfirmDialog {
            showConfirm.value = false
        }
    }

    // Car rentals continue with the rented vehicle; any other category ends the flow here.
    LaunchedEffect(uiState.rentSuccessResult) {
        // A null result, as at start, does nothing. With a CAR selected and a non-null `rent`,
        // `onRedeem` gets the rent's ids; with a null `rent`, nothing happens. Any other category,
        // or no selection, calls `onFinish`.
        if (uiState.rentSuccessResult != null) {
            if (selectedItem.value?.vehicleType?.vehicleCategory == VehicleCategory.CAR) {
                uiState.rentSuccessResult.rent?.let {
                    onRedeem(it.id, it.scooterId)
                }
            } else {
                onFinish()
            }
        }
    }

    // The indicator is composed next to the Scaffold rather than inside it, and only while
    // `isLoading` is true.
    if (uiState.isLoading) {
        LoadingIndicator()
    }

    Scaffold(
        topBar = {
            TextButton(onClick = { onBack() }) {
                Text(text = "")
            }
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            ScreenTitle()
            // A null redeem result or a null vehicle list both give an empty list. Passing the
            // selection lets the chosen card be drawn highlighted.
            VehicleList(
                vehicle = selectedItem.value,
                list = uiState.landalioRedeemResult?.vehicles.orEmpty(),
                onSelect = { selectedItem.value = it }
            )
        }
    }
}

@Composable
fun ErrorDialog(onDismiss: () -> Unit) {
    // Outside taps do not close this dialog, so it ends only through OK or dismiss requests such
    // as back. Both paths run `onDismiss`.
    StatusDialog(
        type = DialogType.FAIL,
        onDismissRequest = onDismiss,
        onConfirm = onDismiss,
        message = stringResource(id = R.string.carshare_error_dialog_title),
        confirmContent = {
            Text(text = stringResource(id = android.R.string.ok))
        },
        properties = DialogProperties(dismissOnClickOutside = false)
    )
}

@Composable
fun VehicleItem(selected: Boolean, vehicle: Vehicle, onClick: () -> Unit) {
    // One color drives both the image border and the id badge: the primary color when selected,
    // gray otherwise.
    val color = colorResource(id = if (selected) R.color.primaryColor else R.color.lanvoza_text_gray)
    // A null indication turns off the tap ripple. The interaction source is remembered so it stays
    // the same across recompositions.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
    ) {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "${vehicle.vehicleType.brand} ${vehicle.vehicleType.name} ${vehicle.vehicleType.model}")
            Text(
                text = stringResource(id = R.string.feedback_construction_year, vehicle.scooter.manufacturingYear),
                color = colorResource(R.color.lanvoza_text_gray)
            )
        }
        Box {
            // Only the first photo URL is used. The model is null when `photoUrls` is null or
            // empty.
            AsyncImage(
                model = vehicle.vehicleType.photoUrls?.firstOrNull(),
                contentDescription = "Vehicle photo",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .border(5.dp, color, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            // Modifier order sets the badge layout: 5dp outer inset, then the ticket-shaped
            // background, then inner padding. Horizontal padding of 12 plus a start padding of 12
            // puts the text 24dp from the shape's left edge and 12dp from its right edge.
            Text(
                text = vehicle.vehicleId,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(5.dp)
                    .background(color, TicketShape())
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .padding(start = 12.dp),
                color = Color.White,
                fontSize = 18.sp
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            thickness = 2.dp,
            color = colorResource(R.color.lanvoza_divider)
        )
    }
}

/**
 * Each tap reports the tapped item. Items have no keys, so they are tracked by position.
 */
@Composable
fun VehicleList(
    modifier: Modifier = Modifier,
    vehicle: Vehicle? = null,
    list: List<Vehicle>,
    onSelect: (Vehicle?) -> Unit
) {
    LazyColumn(modifier = modifier) {
        items(list) {
            // Selection is tested with `==` against the current selection, so when the selection
            // is null no card is highlighted.
            VehicleItem(selected = it == vehicle, vehicle = it) {
                onSelect(it)
            }
        }
    }
}

@Composable
fun ConfirmDialog(onConfirm: () -> Unit) {
    // Both dismissing and OK run `onConfirm`. Unlike ErrorDialog, no DialogProperties are passed,
    // so outside-tap handling is left to StatusDialog.
    StatusDialog(
        type = DialogType.FAIL,
        onDismissRequest = onConfirm,
        onConfirm = onConfirm,
        message = stringResource(id = R.string.landalio_redeem_failed),
        confirmContent = {
            Text(text = stringResource(id = android.R.string.ok))
        }
    )
}
