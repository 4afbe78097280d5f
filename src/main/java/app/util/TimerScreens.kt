/*
 * Compose screens for an RFID binding step with a timeout. TimerScreen starts binding against a
 * deadline 30 seconds ahead and observes the view model's state and its expiry stream. It then
 * picks among a success banner, a failure dialog and a timeout dialog, shown over a scaffold whose
 * content holds a countdown. CountdownText derives the remaining seconds from the deadline and
 * lets CountdownTicker update them.
 */
package app.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.rfid.binding.countdownExpired
import app.rfid.binding.retry
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rfid.binding.BindingRfidViewModel
import app.rfid.binding.CountdownTicker
import app.rfid.binding.RfidBindingContent
import app.ui.components.DialogIcon
import com.lanvoza.R
import java.time.Instant
import java.time.temporal.ChronoUnit

@Composable
fun TimerScreen(viewModel: BindingRfidViewModel = viewModel(), onClick: () -> Unit) {
    // Keyed on Unit, so binding starts once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.startBinding(Instant.now().plusSeconds(30L))
    }

    val uiState by viewModel.uiState.collectAsState()

    val showCountdown = remember { mutableStateOf(false) }

    LaunchedEffect(key1 = Unit) {
        // Each value emitted by the expiry stream shows or hides the timeout dialog.
        viewModel.countdownExpired.collect { showCountdown.value = it }
    }

    // A null result means binding is still pending, so no banner or dialog is overlaid.
    when (uiState.bindSuccess) {
        true -> StatusBanner(stringResource(R.string.bind_success)) {
            onClick()
        }

        false -> FailureDialog {
            viewModel.retry()
        }

        null -> {
            //Don't display
        }
    }
    if (showCountdown.value){
        ErrorDialog(
            onRetry = {
                showCountdown.value = false
                viewModel.retry()
            },
        ) {
            onClick()
        }
    }

    // True only while bindSuccess is null and the timeout dialog is hidden; an emitted true from
    // the expiry stream, or any result, hides the counter.
    val displayCounter = uiState.bindSuccess == null && !showCountdown.value
    val countDownTime = uiState.countDownEndTime
    TimerScaffold(displayCounter, countDownTime) { onClick() }
}

@Composable
fun TimerScaffold(
    displayCounter: Boolean,
    countDownTime: Instant?,
    onClick: () -> Unit
) {
    Scaffold(
        topBar = { BindingTopBar(onBack = onClick) },
        bottomBar = { BindingBottomBar(onCancel = onClick) }
    ) {
        // it carries the scaffold's content padding.
        RfidBindingContent(countDownTime, displayCounter, it)
    }
}


@Composable
fun CountdownText(
    displayCounter: Boolean,
    countDownTime: Instant?,
    limitOfChange: Int = 10
) {
    // Recomputed only when the deadline changes; a deadline 30 seconds ahead gives 30, or 29 once
    // part of a second has passed, since between truncates.
    val counterNow = remember(countDownTime) {
        val seconds = ChronoUnit.SECONDS.between(Instant.now(), countDownTime).toInt()
        mutableIntStateOf(seconds)
    }

    // Restarts the ticker whenever display is switched on or off.
    LaunchedEffect(key1 = displayCounter) {
        CountdownTicker(counterNow, displayCounter)
    }

    // For example, 75 seconds formats as 01:15.
    val date = String.format("%02d:%02d", counterNow.intValue / 60, counterNow.intValue % 60)
    // With the default limit, the digits turn red at 10 seconds or fewer.
    Text(
        text = date,
        modifier = Modifier.padding(vertical = 12.dp),
        color = if (counterNow.intValue <= limitOfChange) Color.Red else Color.Black,
        fontSize = 30.sp
    )
}

@Composable
fun ErrorDialog(
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) =
    StatusDialog(
        icon = DialogIcon.FAIL,
        onPositiveClick = onRetry,
        onDismiss = onDismiss,
        message = stringResource(R.string.bind_timer_fail),
        extraContent = {},
        positiveText = stringResource(R.string.bind_timer_fail_retry),
        negativeText = stringResource(R.string.bind_timer_close),
        textAlign = TextAlign.Justify
    )


/**
 * The same callback serves the positive button and dismissal, so TimerScreen retries either way.
 */
@Composable
fun FailureDialog(
    onDismiss: () -> Unit
) = StatusDialog(
    icon = DialogIcon.FAIL,
    onPositiveClick = onDismiss,
    onDismiss = onDismiss,
    message = stringResource(R.string.mobile_not_locked_config),
    extraContent = {},
    textAlign = TextAlign.Justify
)
