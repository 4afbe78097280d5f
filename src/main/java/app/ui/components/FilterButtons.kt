/*
 * Two small stateless Compose buttons that pass each click straight to the caller's onClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanvoza.R

/** A close (×) button. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The content description comes from a string resource, so screen readers announce it in
        // the current locale.
        Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.filter_close))
    }
}

/** The screen's main action, full width. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // fillMaxWidth is chained after the caller's modifier, so caller padding sits outside the fill
    // and a width the caller fixed earlier still bounds it.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Text(text = text)
    }
}
