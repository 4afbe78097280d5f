/*
 * Animates a float from 0 to value, hands each frame's change to scrollBy and returns the sum of
 * its results; frames 0.4 then 1.0 pass 0.4 then 0.6.
 */
package app.core2

import androidx.compose.animation.core.animate

suspend fun b0.B0_2.animateFloatValue(value: Float, animationSpec: a0.q0_2): Float {
    // Total amount consumed while animating towards the target value
    var consumed = 0f
    e(b0.i0_2.Default) {
        var previousValue = 0f
        animate(0f, value, animationSpec = animationSpec) { currentValue, _ ->
            val delta = currentValue - previousValue
            consumed += scrollBy(delta)
            previousValue = currentValue
        }
    }
    return consumed
}
