/*
 * Holds a target alpha and the animation spec used to reach it.
 */
package animation

import transitions.AnimSpec

data class Fade(
    val alpha: Float,
    val animationSpec: AnimSpec<Float>,
)
