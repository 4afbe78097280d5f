/*
 * Renders the parking gate screen from a flat set of UI-state values, turning lot and gate results
 * into a title-and-description card, status notices and action buttons. ParkingLotGateScreen
 * collects the view model's state and forwards each field to showParkingStatusContent, wiring
 * cancel, retry and dismiss to ParkingGateAction instances. showParkingStatusContent derives one
 * message from lot state and gate outcome, adds loading and success dialogs, then lays out a
 * Scaffold. The smaller composables share showStatusMessage and showInfoCard, so every notice uses
 * the same image, caption and body styling.
 */
package app.core2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.parking.ParkingGateAction
import app.parking.ParkingViewModel
import app.theme.ColorPalette
import app.util.showSuccessDialog
import app.util.titleCard
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ParkingInfo
import com.lanvoza.model.domain.ParkingLot

/**
 * Stateless: every decision is recomputed from the parameters on each recomposition, so callers
 * own all state and the callbacks decide what each button changes.
 */
@Composable
fun showParkingStatusContent(
    isFindingParkingLot: Boolean,
    fetchParkingInfoFail: Unit?,
    parkingInfo: ParkingInfo?,
    parkingLot: ParkingLot?,
    isGateOpening: Boolean,
    openGateSuccessResult: String?,
    openGateError: Error?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // The parameter carries no payload; any non-null value marks the fetch as failed.
    val hasFetchFailed = fetchParkingInfoFail != null
    val noParkingLotAround = parkingInfo != null && parkingInfo.isNoParkingLotAround()
    val isEtagLot = parkingLot != null && parkingLot.isEtagParkingLot()
    val isGateLessLot = parkingLot != null && parkingLot.isGateLessParkingLot()
    // The three lot flags are mutually exclusive, with gated meaning neither etag nor gateless;
    // all three are false when parkingLot is null.
    val isGatedLot = parkingLot != null && !parkingLot.isEtagParkingLot() && !parkingLot.isGateLessParkingLot()

    // Title and description derived from the parking lot state
    val lotMessage: Pair<String, String> = if (parkingInfo != null && parkingLot != null) {
        // An abnormal lot or an unavailable entrance or exit box skips the detail checks and
        // yields the unavailable message, worded by whether the user is inside the lot.
        if (!parkingLot.isAbnormal() &&
            !parkingInfo.isExitParkingBoxUnavailable() &&
            !parkingInfo.isEntranceParkingBoxUnavailable()
        ) {
            // Branches are checked in order, so a closed lot reports closed even when it is also
            // full.
            when {
                parkingLot.isParkingLotClosed() -> {
                    val title = context.getString(R.string.parking_lot_closed_title)
                    val description = if (parkingInfo.isInParkingLot()) {
                        context.getString(R.string.parking_lot_closed_inside)
                    } else if (parkingInfo.isAroundParkingLot()) {
                        context.getString(R.string.parking_lot_closed_around)
                    } else {
                        context.getString(R.string.error_unknown)
                    }
                    title to description
                }
                parkingLot.isNoSpaceAvailable() -> {
                    context.getString(R.string.parking_lot_full_title) to context.getString(R.string.parking_lot_full_description)
                }
                // An available box produces an empty pair, which the selection below discards,
                // leaving room for the gate outcome message.
                parkingInfo.isParkingBoxAvailable() -> {
                    "" to ""
                }
                else -> {
                    context.getString(R.string.parking_gate_not_near_title) to context.getString(R.string.parking_gate_not_near_description)
                }
            }
        } else {
            val title = context.getString(R.string.parking_lot_unavailable_title)
            val description = if (parkingInfo.isInParkingLot()) {
                context.getString(R.string.parking_gate_unavailable_inside)
            } else {
                context.getString(R.string.parking_gate_unavailable_outside)
            }
            title to description
        }
    } else {
        "" to ""
    }

    // Title and description derived from the gate opening result
    val errorMessage: Pair<String, String> = if (openGateError != null) {
        // Error types are matched as raw strings; the three connection-related types take their
        // description from the error's own stringResource, and unmatched types use the
        // unknown-error text for both parts.
        when (openGateError.type) {
            "PARKING_BOX_NOT_FOUND", "TIMEOUT", "PARKING_BOX_IOT_NOT_CONNECTED" -> {
                stringResource(R.string.parking_gate_open_failed) to stringResource(openGateError.stringResource)
            }
            "PARKING_LOT_OUT_OF_BUSINESS_HOUR" -> {
                stringResource(R.string.parking_lot_closed_title) to stringResource(R.string.parking_lot_closed_around)
            }
            else -> {
                stringResource(R.string.error_unknown) to stringResource(R.string.error_unknown)
            }
        }
    } else if (openGateSuccessResult == "notOnLoop") {
        stringResource(R.string.parking_gate_not_on_loop_title) to stringResource(R.string.parking_gate_not_on_loop_description)
    } else if (openGateSuccessResult == "noSpaceLeft") {
        stringResource(R.string.parking_lot_full_title) to stringResource(R.string.parking_gate_full_description)
    } else {
        "" to ""
    }

    // Takes the first pair with both parts non-empty, so a lot message wins over a gate message: a
    // full lot plus a TIMEOUT error shows the full-lot text; null when neither qualifies.
    val message = listOf(lotMessage, errorMessage).firstOrNull { it.first.isNotEmpty() && it.second.isNotEmpty() }

    // Show loading dialog
    if (isFindingParkingLot || isGateOpening) {
        titleCard()
    }

    // Show success dialog after gate is open
    if (openGateSuccessResult == "success") {
        // Rendered on each recomposition while the result equals success, so it goes away only
        // once the state passed in changes.
        showSuccessDialog(stringResource(R.string.parking_gate_opened), onDismiss)
    }

    // Main UI
    Scaffold(
        topBar = {
            IconButton(onClick = onConfirm) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        },
        bottomBar = {
            // Button section at bottom
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only gated lots get this button, and it is wired to onCancel.
                if (isGatedLot) {
                    Button(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.btn_confirm_gate_opened))
                    }
                }
                // Retry appears when no lot is nearby or the fetch failed; it can stack under the
                // gated-lot button when a lot is present and a fetch failure is also set.
                if (noParkingLotAround || hasFetchFailed) {
                    Button(onClick = onRetry, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.btn_retry))
                    }
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (message != null) {
                showInfoCard(
                    modifier = Modifier.fillMaxWidth(),
                    title = message.first,
                    message = message.second
                )
            }
            // Hidden while still searching; the first matching branch wins, and the box-offline
            // warning needs both a null lot and a failure or no-lot-around result.
            if (!isFindingParkingLot) {
                when {
                    isEtagLot -> showGateOpenedMessage()
                    isGateLessLot -> showPaymentMessage()
                    isGatedLot -> showNoSpaceWarning()
                    // When no branch matches, such as a null lot with no failure, nothing is shown
                    // below the card.
                    parkingLot == null && (hasFetchFailed || noParkingLotAround) -> showParkingBoxWarning()
                }
            }
        }
    }
}

@Composable
fun showParkingLotGateLabel(imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "Parking Lot Gate",
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun showCaption(text: String) {
    Text(
        text = text,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showBodyText(text: String) {
    Text(
        text = text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showInfoCard(
    modifier: Modifier,
    title: String,
    message: String,
) {
    // Tinted with the coral accent at ten percent alpha to set messages apart from the status
    // notices.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.accentCoral.copy(alpha = 0.1f),
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            showCaption(title)
            showBodyText(message)
        }
    }
}

/**
 * Shared layout for the notice composables: a full-width image, an optional bold caption skipped
 * when title is null, then the body text.
 */
@Composable
fun showStatusMessage(iconRes: Int, title: String?, message: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        showParkingLotGateLabel(iconRes)

        if (title != null) {
            showCaption(title)
        }
        showBodyText(message)
    }
}

@Composable
fun showNoSpaceWarning() {
    // Pairs the full-lot icon with the notice title and the gated-lot text.
    showStatusMessage(R.drawable.ic_parking_full, stringResource(R.string.parking_notice_title), stringResource(R.string.parking_notice_gated_lot))
}

@Composable
fun showPaymentMessage() {
    showStatusMessage(R.drawable.ic_parking_payment, null, stringResource(R.string.parking_notice_fee_charged))
}

@Composable
fun showGateOpenedMessage() {
    showStatusMessage(R.drawable.ic_parking_gate_opened, null, stringResource(R.string.parking_notice_gate_opened))
}

@Composable
fun showParkingBoxWarning() {
    showStatusMessage(R.drawable.ic_parking_box_offline, stringResource(R.string.parking_notice_title), stringResource(R.string.parking_notice_box_offline))
}

@Composable
fun showHeadline(text: String) {
    Text(
        text = text,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun showPaymentNotice() {
    // Same icon as showPaymentMessage but with the fee-at-return text.
    showStatusMessage(R.drawable.ic_parking_payment, null, stringResource(R.string.parking_notice_fee_at_return))
}

@Composable
fun showGateWarning() {
    showStatusMessage(R.drawable.ic_parking_gate_warning, stringResource(R.string.parking_notice_title), stringResource(R.string.parking_notice_gate_use))
}

/**
 * Observes the view model and adapts its state to showParkingStatusContent; the view model
 * defaults to a Hilt-provided instance.
 */
@Composable
fun ParkingLotGateScreen(
    viewModel: ParkingViewModel = hiltViewModel(),
    onConfirm: () -> Unit,
) {
    // collectAsState triggers recomposition on each emitted state, re-deriving every message and
    // flag.
    val uiState by viewModel.uiState.collectAsState()

    // Each callback is remembered per view model so recompositions reuse the same
    // ParkingGateAction instance, differing only by the integer argument passed with it.
    showParkingStatusContent(
        isFindingParkingLot = uiState.isFindingParkingLot,
        fetchParkingInfoFail = uiState.fetchParkingInfoFail,
        parkingInfo = uiState.parkingInfo,
        parkingLot = uiState.parkingLot,
        isGateOpening = uiState.isGateOpening,
        openGateSuccessResult = uiState.openGateSuccessResult,
        openGateError = uiState.openGateError,
        onConfirm = onConfirm,
        onCancel = remember(viewModel) { ParkingGateAction(viewModel, 0) },
        onRetry = remember(viewModel) { ParkingGateAction(viewModel, 1) },
        onDismiss = remember(viewModel) { ParkingGateAction(viewModel, 2) },
    )
}
