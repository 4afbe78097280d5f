/*
 * Wraps a no-argument block as a one-argument function, and kind decides how the input is cast and
 * what the block's result becomes.
 */
package app.lambda

import content.ContentSource
import geometry.SizeValue
import render.Renderers
import render.Target
import render.Vector2
import units.Ratio

// kind selects which of the wrapped actions this instance performs
class DispatchAction(private val block: () -> Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * The input is cast to the type its kind expects, and a mismatch throws ClassCastException
     * before the block runs.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0, 2, 3 and 4 run the block only for its effect and return Unit.
            0 -> (input as Throwable).run {
                block()
                Unit
            }
            // Only kind 1 returns the block's result, which must be a SizeValue.
            1 -> (input as ContentSource).run {
                val size = block() as SizeValue

                size
            }
            2 -> (input as SizeValue).run {

                block()
                Unit
            }
            3 -> (input as Throwable).run {
                block()
                Unit
            }
            4 -> (input as SizeValue).run {
                block()
                Unit
            }

            else -> (input as Target).run {
                // Any other kind reads the block's result as a Number, so a block returning 2
                // gives a Vector2 of 2.0f with Ratio(1f) and 0.
                val vector2 = Vector2((block() as(Number)).toFloat(), Ratio(1f), 0)
                Renderers.vectorProperty.set(this, vector2)
                Unit
            }
        }
    }
}
