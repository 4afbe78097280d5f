/*
 * Implements ComposableContent as a two-layer icon: invoke builds a Box from the stored modifier
 * and both paddings, then draws the icon twice inside it. The two stroke values and a fixed radius
 * feed only the back layer's modifier, while icon and contentDescription go to both layers, so the
 * two layers always match.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ComposableContent
import app.core2.ImageCard
import app.theme.ColorPalette

// Renders the card icon inside a Box, over a translucent copy of the same icon.
class PaddedTextBox(
    private val modifier: Modifier,
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val icon: a1.f_2,
    private val contentDescription: String?,
    private val strokeWidth: Float,
    private val strokeColor: Float
) : ComposableContent {
    @Composable
    override fun invoke(marker: g0.z_2) {
        Box(
            modifier = androidx.compose.foundation.layout.c_2.a(modifier, paddingStart, paddingTop),
            contentAlignment = N0.b_2.e
        ) {
            val sizedModifier = androidx.compose.foundation.layout.a_2.i(strokeWidth, strokeColor)
            val radius = 2f
            // radius is the constant 2f, so this always takes the first branch and boxModifier is
            // the a_2.a result.
            val boxModifier = if (radius > 0f && radius > 0f)
                androidx.compose.ui.graphics.a_2.a(sizedModifier, R0.a_2(radius, radius, 3, false))
            else
                sizedModifier

            // Half-alpha tint for the layer behind the card icon
            val bgColor = U0.v_2.b(0.5f, ColorPalette.neutralDark)

            x0.k1_2.b(icon, contentDescription, boxModifier, bgColor)

            // Foreground icon
            ImageCard.Content(icon, contentDescription)
        }
    }
}
