package app.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.DialogIcon
import com.lanvoza.R

// The RFID card binding screen's parts (TimerScreen, TimerScaffold).

/** The binding screen's top bar: its title and a back button that leaves the screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BindingTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.bind_rfid_title)) },
        navigationIcon = {
            TextButton(onClick = onBack) { Text(stringResource(R.string.bind_timer_close)) }
        }
    )
}

/** The binding screen's bottom bar: a cancel button that leaves the screen. */
@Composable
fun BindingBottomBar(onCancel: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
        Button(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.text_cancel)) }
    }
}

/** The success banner: [message] with a confirm button that leaves the screen ([onClick]). */
@Composable
fun StatusBanner(message: String, onClick: () -> Unit) =
    StatusDialog(
        icon = DialogIcon.SUCCESS,
        onPositiveClick = onClick,
        onDismiss = onClick,
        message = message,
        extraContent = {},
        textAlign = TextAlign.Center
    )

/**
 * A status dialog: the [icon], the [message], any [extraContent], a positive button and, when
 * [negativeText] is given, a negative one that dismisses.
 */
@Composable
fun StatusDialog(
    icon: DialogIcon,
    onPositiveClick: () -> Unit,
    onDismiss: () -> Unit,
    message: String,
    extraContent: @Composable () -> Unit,
    positiveText: String = stringResource(R.string.text_confirm),
    negativeText: String? = null,
    textAlign: TextAlign = TextAlign.Center,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = {
            Image(
                painter = painterResource(icon.iconRes),
                contentDescription = icon.iconDescription,
                modifier = Modifier.size(48.dp)
            )
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = message, textAlign = textAlign)
                extraContent()
            }
        },
        confirmButton = { TextButton(onClick = onPositiveClick) { Text(positiveText) } },
        dismissButton = negativeText?.let { { TextButton(onClick = onDismiss) { Text(it) } } }
    )
}
