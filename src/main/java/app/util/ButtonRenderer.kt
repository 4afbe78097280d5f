package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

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

    /** A command button: [iconRes] over its label [text] in [shape]; a tap calls [onClick] (the car key page's row). */
    @Composable
    operator fun invoke(modifier: Modifier, text: String, textStyle: TextStyle, iconRes: Int, shape: Shape, onClick: () -> Unit) {
        Column(
            modifier = modifier.padding(4.dp).clip(shape).clickable(onClick = onClick).padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(painterResource(iconRes), contentDescription = null)
            Text(text, style = textStyle)
        }
    }
}
