/*
 * Small Compose building blocks: an info icon button, a result banner and an underlined text link.
 * Each one draws Material 3 components and passes clicks straight to the caller's lambdas. None of
 * them keeps state. Colours come from ColorPalette and the fallback texts from string resources.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.lanvoza.R
import dialog.MessageType

/**
 * An info icon button ([filled] takes the filled icon); [iconRes] replaces the icon and
 * [contentDescription] its spoken name (the help text without one).
 */
@Composable
fun InfoIconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    filled: Boolean,
    iconRes: Int?,
    contentDescription: String?,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The description is worked out once, before the branch, so the custom icon and both
        // built-in info icons all use the same spoken name. A null contentDescription falls back
        // to the help string.
        val description = contentDescription ?: stringResource(R.string.pelvevo_help)
        when {
            // iconRes takes priority over filled. When iconRes is set, filled is ignored and the
            // drawable is drawn untinted in its own colours, while the two built-in icons are
            // tinted neutralMid.
            iconRes != null -> Icon(painterResource(iconRes), contentDescription = description)
            filled -> Icon(Icons.Filled.Info, contentDescription = description, tint = ColorPalette.neutralMid)
            else -> Icon(Icons.Outlined.Info, contentDescription = description, tint = ColorPalette.neutralMid)
        }
    }
}

/**
 * A banner with the outcome of a command: [message], an action ([onAction]: retry after a
 * refusal, OK after a success) and a close button ([onDismiss]).
 */
@Composable
fun ResultBanner(
    type: MessageType,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    message: String,
) {
    // The outer padding comes before background, so the coloured rounded box is inset 16dp at the
    // sides and 4dp at top and bottom. The later start padding only moves the content inside the
    // box. SUCCESS gets primaryContainer and every other type gets neutralLight.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(
                if (type == MessageType.SUCCESS) ColorPalette.primaryContainer else ColorPalette.neutralLight,
                RoundedCornerShape(8.dp),
            )
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 gives the message whatever width the two buttons leave, which pushes the
        // buttons to the end of the row.
        Text(message, modifier = Modifier.weight(1f))
        TextButton(onClick = onAction) {
            // Only WARNING shows the retry label. Every other type, SUCCESS included, shows OK,
            // and both labels call onAction.
            Text(stringResource(if (type == MessageType.WARNING) R.string.pelvevo_retry else R.string.pelvevo_dialog_ok))
        }
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.pelvevo_banner_close))
        }
    }
}

/** A text button drawn as an underlined link. */
@Composable
fun TextLinkButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text, textDecoration = TextDecoration.Underline)
    }
}
