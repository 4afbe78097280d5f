/*
 * Compose UI for a vehicle rental control screen, driven by the state flow of PelveVoViewModel.
 * PelveVoContent collects that state and, once page info is present, draws VehicleInfoPanel, which
 * stacks VehicleSummary, ControlButtonRow and HelpButton. Button taps go back to the view model's
 * send*Command methods, and their outcomes return as state fields that this file shows as success
 * or warning banners or as a toast. HelpDialog builds its styled text with an annotated string and
 * can add a consent checkbox. The hasVehicleImage flag turns on polling, the automatic RFID
 * binding and the automatic guide dialog.
 */
package app.pelvevo

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import coil.compose.AsyncImage
import com.lanvoza.R
import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.model.domain.PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand
import app.util.ButtonRenderer
import components.InfoIconButton
import app.util.ReservationScreens
import components.ResultBanner
import components.TextLinkButton
import contracts.PaymentResultContract
import dialog.InfoDialog
import dialog.MessageType
import kotlinx.coroutines.flow.update
import screen.ClickHandler
import app.theme.ColorPalette
import util.showToast

/**
 * Four buttons in the order lock, unlock, flash, horn, each with weight(1f), so each gets a
 * quarter of the width left after 24dp padding on each side; callbacks pass through unchanged.
 */
@Composable
fun ControlButtonRow(
    onLock: () -> Unit,
    onUnlock: () -> Unit,
    onFlash: () -> Unit,
    onHorn: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
    ) {
        ButtonRenderer(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.action_lock),
            textStyle = MaterialTheme.typography.labelSmall,
            iconRes = R.drawable.ic_lock,
            shape = RoundedCornerShape(8.dp),
            onClick = onLock,
        )
        ButtonRenderer(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.action_unlock),
            textStyle = MaterialTheme.typography.labelSmall,
            iconRes = R.drawable.ic_unlock,
            shape = RoundedCornerShape(8.dp),
            onClick = onUnlock,
        )
        ButtonRenderer(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.action_flash),
            textStyle = MaterialTheme.typography.labelSmall,
            iconRes = R.drawable.anticon,
            shape = RoundedCornerShape(8.dp),
            onClick = onFlash,
        )
        ButtonRenderer(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.action_horn),
            textStyle = MaterialTheme.typography.labelSmall,
            iconRes = R.drawable.noticon,
            shape = RoundedCornerShape(8.dp),
            onClick = onHorn,
        )
    }
}

/**
 * Thin wrapper that supplies the localized help label to TextLinkButton.
 */
@Composable
fun HelpButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    TextLinkButton(modifier = modifier, text = stringResource(R.string.btn_help), onClick = onClick)
}

/**
 * Stateless checkbox row: the caller owns checked, so a tap only reports the new value and the box
 * changes only when the caller passes it back in.
 */
@Composable
fun ConsentRow(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(stringResource(R.string.pelvevo_consent_text), modifier = Modifier.padding(start = 10.dp))
    }
}

/**
 * A null checked hides the consent row, and a non-null value shows it under the help text; the
 * same onDismiss is passed in both of the first two positions of InfoDialog.
 */
@Composable
fun HelpDialog(
    checked: Boolean? = null,
    onCheckedChange: (Boolean) -> Unit = {},
    onDismiss: () -> Unit,
) {
    // Strings come from context.getString because the buildAnnotatedString lambda is not
    // composable, so stringResource cannot be called inside it.
    val context = LocalContext.current
    val headingStyle = SpanStyle(color = ColorPalette.primary, fontWeight = FontWeight.W600)
    // The body paragraph indents its first line and every wrapped line by the same 18sp.
    val bodyStyle = ParagraphStyle(lineHeight = 20.sp, textIndent = TextIndent(18.sp, 18.sp))
    val message = buildAnnotatedString {
        withStyle(headingStyle) {
            append(context.getString(R.string.pelvevo_help_header))
        }
        withStyle(bodyStyle) {
            append(context.getString(R.string.pelvevo_help_description))
        }
        withStyle(headingStyle) {
            append(context.getString(R.string.pelvevo_help_steps_title))
        }
        // Hanging indent: the first line starts at 20sp and wrapped lines at 36sp, 16sp further
        // in; the appended newline keeps both strings inside this one paragraph style.
        withStyle(ParagraphStyle(lineHeight = 20.sp, textIndent = TextIndent(20.sp, 36.sp))) {
            append(context.getString(R.string.pelvevo_help_text))
            append("\n")
            append(context.getString(R.string.pelvevo_help_reserverd))
        }
    }

    InfoDialog(
        onDismiss,
        onDismiss,
        {
            Column {
                Text(text = message)
                if (checked != null) {
                    ConsentRow(modifier = Modifier, checked = checked, onCheckedChange = onCheckedChange)
                }
            }
        },
        null,
        null,
        stringResource(R.string.pelvevo_help),
        null,
        null,
        null,
    )
}

/**
 * Pure display of the rental summary; every value is already resolved by the caller.
 */
@Composable
fun VehicleSummary(
    hasVehicleImage: Boolean,
    vehicleImageUrl: String,
    vehicleId: String,
    displacement: Int?,
    distance: Int,
    returnDate: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // With an image, its height follows from aspectRatio(2.05f): a 328dp wide image is 328 /
        // 2.05 = 160dp tall, with corners clipped to 8dp.
        if (hasVehicleImage) {
            AsyncImage(
                model = vehicleImageUrl,
                contentDescription = "Car Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .aspectRatio(2.05f)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = ColorPainter(ColorPalette.neutralMid),
            )
        }

        // Without an image the text gets a 16dp top padding so it does not sit against the top
        // edge.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (hasVehicleImage) 0.dp else 16.dp,
                end = 16.dp,
            ),
        ) {
            Text(vehicleId, fontSize = 26.sp, fontWeight = FontWeight.W800)
            // IntrinsicSize.Min gives the row the height of its tallest text, so the
            // VerticalDivider matches the text height instead of stretching.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                // The displacement text and its divider appear only together, so the divider
                // always sits between two texts.
                if (displacement != null) {
                    Text(stringResource(R.string.cab_cc, displacement), fontSize = 16.sp)
                    VerticalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = ColorPalette.neutralLight,
                    )
                }
                Text(stringResource(R.string.lbl_rent_distance, distance), fontSize = 16.sp)
            }

            Text(
                text = stringResource(R.string.pelvevo_rental_returntime, returnDate),
                color = ColorPalette.neutralMid
            )
        }
    }
}

/**
 * Groups the summary, command row and help link; the close icon exists only when an image is
 * shown.
 */
@Composable
fun VehicleInfoPanel(
    hasVehicleImage: Boolean,
    vehicleImageUrl: String,
    vehicleId: String,
    displacement: Int?,
    distance: Int,
    returnDate: String,
    onLock: () -> Unit,
    onUnlock: () -> Unit,
    onFlash: () -> Unit,
    onHorn: () -> Unit,
    onHelp: () -> Unit,
    onClose: () -> Unit,
) {
    Column {
        if (hasVehicleImage) {
            InfoIconButton(
                Modifier
                    .align(Alignment.End)
                    .padding(top = 8.dp, end = 16.dp)
                    .size(40.dp),
                onClose,
                false,
                null,
                null,
            )
        }
        VehicleSummary(
            hasVehicleImage = hasVehicleImage,
            vehicleImageUrl = vehicleImageUrl,
            vehicleId = vehicleId,
            displacement = displacement,
            distance = distance,
            returnDate = returnDate,
        )

        ControlButtonRow(
            onLock = onLock,
            onUnlock = onUnlock,
            onFlash = onFlash,
            onHorn = onHorn,
        )

        HelpButton(
            onClick = onHelp,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        )
    }
}

/**
 * Screen entry point: reads view model state, runs lifecycle and keyed effects, shows dialogs and
 * banners, and draws the panel once page info is loaded.
 */
@Composable
fun PelveVoContent(
    viewModel: PelveVoViewModel = hiltViewModel(),
    handler: ClickHandler,
    hasVehicleImage: Boolean,
    onHelp: (PelveVoPageInfo) -> Unit,
) {
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Results of any activity started through this launcher, which is handed to openRfidBinding,
    // come back through onActivityResult.
    val launcher = rememberLauncherForActivityResult(PaymentResultContract(7)) { result ->
        viewModel.onActivityResult(result)
    }
    // onResume runs on every resume, the first one included; nothing is undone on pause or
    // dispose.
    LifecycleResumeEffect(Unit) {
        viewModel.onResume()
        onPauseOrDispose { }
    }
    if (hasVehicleImage) {
        // Keyed on Unit, so polling starts once each time this branch enters composition; if
        // hasVehicleImage turns false, the effect's coroutine is cancelled.
        LaunchedEffect(Unit) {
            viewModel.startPolling()
        }
        // This reruns whenever the RFID flag or page info changes. Only an explicit true
        // opens the card binding; a null flag opens nothing.
        LaunchedEffect(uiState.autoShowRfid, uiState.pelveVoPageInfo) {
            if (uiState.autoShowRfid == true) {
                openRfidBinding(launcher, context, viewModel.state)
            }
        }
        // Both flags must be explicit: a null autoShowRfid or autoShowCarGuide hides the guide,
        // and the guide never shows while the RFID flag is true. A null skipCarGuide hides the
        // consent row.
        if (uiState.autoShowCarGuide == true && uiState.autoShowRfid == false) {
            HelpDialog(
                checked = uiState.skipCarGuide,
                onCheckedChange = { viewModel.setGuideChecked(it) },
                onDismiss = { viewModel.dismissGuide() },
            )
        }
    }

    // Held with remember, so it survives recomposition but not the loss of this composable.
    var showHelpDialog by remember { mutableStateOf(false) }
    if (showHelpDialog) {
        HelpDialog(onDismiss = { showHelpDialog = false })
    }

    // The when has no else, so adding an ExtraCommand value breaks the build until every case is
    // handled; a successful FLASH yields no text and no banner.
    val completedCommand = uiState.showActionSuccess
    if (completedCommand != null) {
        val message = when (completedCommand) {
            ExtraCommand.LOCK -> stringResource(R.string.pelvevo_lock_success)
            ExtraCommand.UNLOCK -> stringResource(R.string.pelvevo_unlock_success)
            ExtraCommand.FLASH -> null
        }
        // Both dismissing and tapping the action clear the stored command.
        if (message != null) ResultBanner(
            type = MessageType.SUCCESS,
            onDismiss = { viewModel.clearSucceededCommand() },
            onAction = { viewModel.clearSucceededCommand() },
            message = message,
        )
    }

    // Every failed command gets a warning; the action reruns the job through relaunchJob, while
    // dismissing only clears the command.
    val failedCommand = uiState.showActionWarning
    if (failedCommand != null) {
        val message = when (failedCommand) {
            ExtraCommand.LOCK -> stringResource(R.string.pelvevo_lock_failed)
            ExtraCommand.UNLOCK -> stringResource(R.string.pelvevo_unlock_failed)
            ExtraCommand.FLASH -> stringResource(R.string.pelvevo_flash_failed)
        }
        ResultBanner(
            type = MessageType.WARNING,
            onDismiss = { viewModel.clearExtraCommand() },
            onAction = { viewModel.relaunchJob() },
            message = message,
        )
    }

    // showError holds either a string resource id or a non-positive code.
    val errorMessageRes = uiState.showError
    if (errorMessageRes != null) {
        // -1 carries no specific message and -2 (the server's own) none the page holds, so the generic error text is shown
        val messageRes = errorMessageRes.takeIf { it > 0 }
        showToast(context, stringResource(messageRes ?: R.string.error_general))
        // showError is reset to null so the toast is not shown again on the next recomposition.
        viewModel.uiState.update { it.copy(showError = null) }
    }

    // Runs on first composition and again whenever page info changes by equality, forwarding null
    // too.
    LaunchedEffect(uiState.pelveVoPageInfo) {
        handler.onPelveVoPageInfoChanged(uiState.pelveVoPageInfo)
    }

    // The panel waits for page info; a missing photo becomes an empty URL, and distance is passed
    // as whole kilometres.
    uiState.pelveVoPageInfo?.let { vehicleInfo ->
        VehicleInfoPanel(
            hasVehicleImage = hasVehicleImage,
            vehicleImageUrl = vehicleInfo.vehicle.vehicleType.photo.orEmpty(),
            vehicleId = vehicleInfo.vehicle.scooter.id,
            displacement = vehicleInfo.vehicle.vehicleType.displacement,
            distance = vehicleInfo.distanceTraveledKm,
            returnDate = ReservationScreens.formatDate(vehicleInfo.reservation.endAt),
            onLock = { viewModel.sendLockCommand() },
            onUnlock = { viewModel.sendUnlockCommand() },
            onFlash = { viewModel.sendFlashCommand() },
            onHorn = { viewModel.sendHornCommand() },
            onHelp = { onHelp(vehicleInfo) },
            onClose = { showHelpDialog = true },
        )
    }
}
