package app.util

import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import app.ui.components.DialogIcon
import com.lanvoza.R

/** The app's Compose alert dialog: an [icon], a title in the icon's colour, a text, and its buttons. */
object AlertDialogs {
    @Composable
    fun AlertDialog(
        icon: DialogIcon,
        onDismissRequest: () -> Unit,
        confirmButton: () -> Unit,
        title: String,
        text: @Composable () -> Unit,
        confirmText: String = stringResource(R.string.text_confirm),
        dismissText: String? = null,
    ): Unit = AlertDialog(
        icon = icon,
        onConfirm = confirmButton,
        onDismiss = onDismissRequest,
        title = title,
        text = text,
        confirmText = confirmText,
        dismissText = dismissText,
    )

    /** The same dialog as the car booking sheet calls it: [onConfirm] on the confirm button, [onDismiss] otherwise. */
    @Composable
    fun AlertDialog(
        icon: DialogIcon,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        title: String,
        text: @Composable () -> Unit,
        confirmText: String = stringResource(R.string.text_confirm),
        dismissText: String? = null,
        properties: DialogProperties = DialogProperties(),
    ) = androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        // The status icons are shape drawables, which painterResource cannot draw: an ImageView shows them.
        icon = {
            AndroidView({ ImageView(it).apply { setImageResource(icon.iconRes); contentDescription = icon.iconDescription } }, Modifier.size(48.dp))
        },
        title = { Text(title, color = Color(icon.titleColor_0d7_KjU.toULong())) },
        text = text,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = dismissText?.let { { TextButton(onClick = onDismiss) { Text(it) } } },
        properties = properties,
    )
}
