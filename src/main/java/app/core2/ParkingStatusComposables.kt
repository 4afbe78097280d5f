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
 * Picks the info card, action buttons and status panel from the parking state. Each flag is read
 * on its own, so several parts can show at once.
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
    // Only nullness matters here. A non-null Unit marks a failed fetch and carries no detail.
    val hasFetchFailed = fetchParkingInfoFail != null
    val noParkingLotAround = parkingInfo != null && parkingInfo.isNoParkingLotAround()
    val isEtagLot = parkingLot != null && parkingLot.isEtagParkingLot()
    val isGateLessLot = parkingLot != null && parkingLot.isGateLessParkingLot()
    // A gated lot is any known lot that is neither an e-tag lot nor a gateless one. If a lot
    // reports both e-tag and gateless, the e-tag branch below wins because it is checked first.
    val isGatedLot = parkingLot != null && !parkingLot.isEtagParkingLot() && !parkingLot.isGateLessParkingLot()

    // Title and description derived from the parking lot state
    val lotMessage: Pair<String, String> = if (parkingInfo != null && parkingLot != null) {
        // An abnormal lot or an unavailable entrance or exit box overrides closed and no-space. It
        // always takes the branch below that sets the title and description.
        if (!parkingLot.isAbnormal() &&
            !parkingInfo.isExitParkingBoxUnavailable() &&
            !parkingInfo.isEntranceParkingBoxUnavailable()
        ) {
            // Order matters: a lot that is both closed and full shows the closed message.
            when {
                parkingLot.isParkingLotClosed() -> {
                    val title = context.getString(2131952744)
                    val description = if (parkingInfo.isInParkingLot()) {
                        context.getString(2131952741)
                    } else if (parkingInfo.isAroundParkingLot()) {
                        context.getString(2131952740)
                    } else {
                        context.getString(2131952144)
                    }
                    title to description
                }
                parkingLot.isNoSpaceAvailable() -> {
                    context.getString(2131952709) to context.getString(2131952702)
                }
                // An empty pair means "no lot message", so the gate result below gets its chance
                // in the card.
                parkingInfo.isParkingBoxAvailable() -> {
                    "" to ""
                }
                else -> {
                    context.getString(2131952697) to context.getString(2131952698)
                }
            }
        } else {
            val title = context.getString(2131953739)
            val description = if (parkingInfo.isInParkingLot()) {
                context.getString(2131953659)
            } else {
                context.getString(2131953658)
            }
            title to description
        }
    } else {
        "" to ""
    }

    // Title and description derived from the gate opening result
    val errorMessage: Pair<String, String> = if (openGateError != null) {
        // Error types are matched as exact strings. Unknown types fall through to one resource
        // used as both title and description.
        when (openGateError.type) {
            "PARKING_BOX_NOT_FOUND", "TIMEOUT", "PARKING_BOX_IOT_NOT_CONNECTED" -> {
                // For these three types the description comes from the error itself, so it varies
                // per error.
                stringResource(2131952701) to stringResource(openGateError.stringResource)
            }
            "PARKING_LOT_OUT_OF_BUSINESS_HOUR" -> {
                stringResource(2131952744) to stringResource(2131952740)
            }
            else -> {
                stringResource(2131952144) to stringResource(2131952144)
            }
        }
    } else if (openGateSuccessResult == "notOnLoop") {
        // "success" is handled by the dialog further down, not here. Other result strings produce
        // an empty pair.
        stringResource(2131952704) to stringResource(2131952703)
    } else if (openGateSuccessResult == "noSpaceLeft") {
        stringResource(2131952709) to stringResource(2131952707)
    } else {
        "" to ""
    }

    // The lot message outranks the gate message. A pair with either half empty is skipped, and a
    // null result hides the card entirely.
    val message = listOf(lotMessage, errorMessage).firstOrNull { it.first.isNotEmpty() && it.second.isNotEmpty() }

    // Show loading dialog
    if (isFindingParkingLot || isGateOpening) {
        // The loading dialog covers both the lot search and the gate opening.
        titleCard()
    }

    // Show success dialog after gate is open
    if (openGateSuccessResult == "success") {
        // This dialog is drawn in addition to the scaffold. It stays up until the state leaves
        // "success", presumably via onDismiss.
        showSuccessDialog(stringResource(2131952753), onDismiss)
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
                // This button shows only for gated lots and is wired to onCancel, not onConfirm.
                if (isGatedLot) {
                    Button(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.btn_confirm_gate_opened))
                    }
                }
                // Retry appears even when a lot is known, as long as the fetch failed or none is
                // nearby.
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
            // No status panel is drawn while searching. Otherwise at most one branch draws, and
            // the last one only when no lot is known.
            if (!isFindingParkingLot) {
                when {
                    isEtagLot -> showGateOpenedMessage()
                    isGateLessLot -> showPaymentMessage()
                    isGatedLot -> showNoSpaceWarning()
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

@Composable
fun showStatusMessage(iconRes: Int, title: String?, message: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        showParkingLotGateLabel(iconRes)

        // A null title drops the caption, leaving only the image and body text.
        if (title != null) {
            showCaption(title)
        }
        showBodyText(message)
    }
}

@Composable
fun showNoSpaceWarning() {
    showStatusMessage(2131231306, stringResource(2131952749), stringResource(2131952745))
}

@Composable
fun showPaymentMessage() {
    showStatusMessage(2131231302, null, stringResource(2131952746))
}

@Composable
fun showGateOpenedMessage() {
    showStatusMessage(2131231266, null, stringResource(2131952747))
}

@Composable
fun showParkingBoxWarning() {
    showStatusMessage(2131231270, stringResource(2131952749), stringResource(2131952748))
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
    showStatusMessage(2131231302, null, stringResource(2131952750))
}

@Composable
fun showGateWarning() {
    showStatusMessage(2131231305, stringResource(2131952749), stringResource(2131952752))
}

@Composable
fun ParkingLotGateScreen(
    viewModel: ParkingViewModel = hiltViewModel(),
    onConfirm: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()

    // remember(viewModel) keeps each callback instance across recompositions and rebuilds it only
    // for a new view model. The integers pick the action, so each must stay with its parameter.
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
