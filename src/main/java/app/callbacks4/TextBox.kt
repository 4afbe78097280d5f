/*
 * Implements ComposableContent with one layer: invoke builds a Box from the stored modifier and
 * both paddings, and ImageCard.Content draws the icon with its contentDescription. Unlike
 * PaddedTextBox, it takes no stroke values and draws no tinted layer.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ComposableContent
import app.core2.ImageCard

// Simplified version: the card icon alone inside the Box.

class TextBox(
    private val modifier: Modifier,
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val icon: a1.f_2,
    private val contentDescription: String?
) : ComposableContent {
    @Composable
    override fun invoke(marker: g0.z_2) {
        Box(
            modifier = androidx.compose.foundation.layout.c_2.a(modifier, paddingStart, paddingTop),
            contentAlignment = N0.b_2.e
        ) {
            ImageCard.Content(icon, contentDescription)
        }
    }
}
