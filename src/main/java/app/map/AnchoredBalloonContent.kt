/*
 * Draws a rounded button around the return-photo content and, when showAnchoredBalloon is set,
 * places a balloon next to an anchor view taken from the render argument.
 */
package app.map

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

class AnchoredBalloonContent(
    private val label: String,
    private val showAnchoredBalloon: Boolean,
    private val onClick: () -> Unit
) : ComposableContent {
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    @Composable
    override fun render(view: Any?) {
        Button(onClick = onClick, shape = RoundedCornerShape(6)) {
            // The Button's content scope is passed on as the render argument of
            // ReturnPhotoContent.
            ReturnPhotoContent(label = label).render(this)
        }
        if (showAnchoredBalloon) {
            // The cast runs only when the flag is true, so callers that set it must pass a ga.a_2
            // or the call throws ClassCastException.
            val balloonWindow = view as ga.a_2
            val balloon = balloonWindow.balloon
            val anchorView = balloonWindow.anchorView
            // Shows the balloon above the anchor, lifted by 8 px
            val placement = fa.z_2(anchorView, fa.n_2.TOP, 0, -8)
            val anchor = placement.a
            if (balloon.b(anchor)) {
                anchor.post(C.N_2(balloon, anchor, placement, 25))
            }
        }
    }
}
