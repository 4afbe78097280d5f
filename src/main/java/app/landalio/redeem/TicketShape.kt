/*
 * Draws a ticket-like outline whose left edge runs diagonally from the bottom-left corner to a
 * point 16px in at mid-height, then curves up to x 70 along the top. The bottom-right corner is
 * rounded while the other corners are square.
 */
package app.landalio.redeem

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class TicketShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val cornerSize = with(density) { 12.dp.toPx() }
        val curveHeight = size.height / 2

        val path = Path().apply {
            // The offsets 16, 30 and 70 are raw pixels, unlike cornerSize, so they do not scale
            // with density.
            moveTo(16f, curveHeight)
            quadraticTo(30f, 0f, 70f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height - cornerSize)
            // Because forceMoveTo is false, a straight segment joins the arc. The arc starts at
            // the right midpoint of a cornerSize square and sweeps 90 degrees to its bottom
            // midpoint. Example: at density 2, cornerSize is 24px, giving a 12px radius.
            arcTo(
                rect = Rect(
                    offset = Offset(size.width - cornerSize, size.height - cornerSize),
                    size = Size(cornerSize, cornerSize),
                ),
                startAngleDegrees = 0.0f,
                sweepAngleDegrees = 90.0f,
                forceMoveTo = false,
            )
            lineTo(0f, size.height)
            lineTo(16f, curveHeight)
            close()
        }

        return Outline.Generic(path)
    }
}
