/*
 * Holds placement settings around an anchor view: alignment, x and y offsets, type and size.
 * subAnchors defaults to empty, type to ScooterTheme.ALIGNMENT, and width and height to 0.
 */
package balloon.placement

import android.view.View

data class BalloonPlacement(
    val anchor: View,
    val subAnchors: List<Any> = listOf(),
    val align: InAppWebViewClient,
    val xOff: Int,
    val yOff: Int,
    val type: ScooterTheme = ScooterTheme.ALIGNMENT,
    val width: Int = 0,
    val height: Int = 0,
)
