package app.receipt

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The colours of the car receipt's text buttons (AppTheme.VT2296Theme.contract). */
class Contract(val content: Color, val accent: Color)

/** A text button of the car receipt in [contract]'s colours. */
@Composable
fun TextButton(contract: Contract, title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier) {
        Text(text = title, color = contract.accent)
    }
}
