package app.ui

import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import app.ui.components.DialogIcon

/**
 * The promotions page's status dialog: the [icon], a [title] in the icon's colour, the [content],
 * a confirm button and, when [dismissButtonTitle] is given, one that dismisses.
 */
@Composable
fun StatusBanner(
    icon: DialogIcon,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    title: String,
    content: @Composable () -> Unit,
    confirmButtonTitle: String,
    dismissButtonTitle: String? = null,
    properties: DialogProperties = DialogProperties(),
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    // The status icons are shape drawables, which painterResource cannot draw: an ImageView shows them.
    icon = {
        AndroidView({ ImageView(it).apply { setImageResource(icon.iconRes); contentDescription = icon.iconDescription } }, Modifier.size(48.dp))
    },
    title = { Text(title, color = Color(icon.titleColor_0d7_KjU.toULong())) },
    text = content,
    confirmButton = { TextButton(onClick = onConfirmClick) { Text(confirmButtonTitle) } },
    dismissButton = dismissButtonTitle?.let { { TextButton(onClick = onDismissRequest) { Text(it) } } },
    properties = properties,
)

/** A spinner over the screen while a call runs. */
@Composable
fun LoadingOverlay() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
