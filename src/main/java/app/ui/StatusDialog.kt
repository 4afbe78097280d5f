/*
 * Builds a Material 3 alert dialog from a status type, a message and a caller-drawn button label.
 * It has no title and no dismiss button, so the confirm button is the only way to act on it.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.dialog.DialogType
import com.lanvoza.R

/** A status dialog: the [type]'s icon, the [message] and one button ([confirmContent]) that runs [onConfirm]. */
@Composable
fun StatusDialog(
    type: DialogType,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    message: String,
    confirmContent: @Composable () -> Unit,
    properties: DialogProperties = DialogProperties(),
) {
    // Tapping outside or pressing back calls onDismissRequest, not onConfirm; the caller's state
    // decides whether the dialog actually closes.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        icon = {
            when (type) {
                // Only FAIL draws an image, so any other type composes nothing in the icon slot.
                DialogType.FAIL -> Image(painterResource(R.drawable.ic_status_dialog_fail), contentDescription = null, modifier = Modifier.size(48.dp))
            }
        },
        text = { Text(text = message) },
        confirmButton = { TextButton(onClick = onConfirm) { confirmContent() } },
        properties = properties,
    )
}
