package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanvoza.R

/**
 * A notice dialog: [title] over [content], closed by its confirm button ([onConfirm]) or from
 * outside ([onDismissRequest]). [message] shows under the content; a [dismissText] adds a second
 * button ([onDismissClick], else [onDismissRequest]); [confirmText] replaces the confirm label;
 * [iconRes] shows an icon over the title.
 */
@Composable
fun InfoDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
    message: String?,
    dismissText: String?,
    title: String?,
    confirmText: String?,
    onDismissClick: (() -> Unit)?,
    iconRes: Int?,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText ?: stringResource(R.string.pelvevo_dialog_ok)) }
        },
        dismissButton = dismissText?.let { text ->
            { TextButton(onClick = onDismissClick ?: onDismissRequest) { Text(text) } }
        },
        icon = iconRes?.let { { Icon(painterResource(it), contentDescription = null) } },
        title = title?.let { { Text(it) } },
        text = {
            Column {
                content()
                message?.let { Text(it) }
            }
        },
    )
}
