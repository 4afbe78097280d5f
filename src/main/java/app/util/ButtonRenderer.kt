package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Compose rows with a control. */
object ButtonRenderer {
    /** A checkbox row: [text] with a box showing [checked]; a tap anywhere on it calls [onClick]. */
    @Composable
    fun Row(modifier: Modifier = Modifier, text: String, checked: Boolean, onClick: () -> Unit) {
        Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = { onClick() })
            Text(text)
        }
    }
}
