/*
 * Sets collision on a ModifierKey only when not enabled and condition() holds.
 */
package animation

import graphics.ModifierKey

class EnabledLambda(val enabled: Boolean, val condition: () -> Boolean) : (Any?) -> Unit {
    override fun invoke(p: Any?) { val r: ModifierKey = p as ModifierKey; r.collision(!enabled && condition()) }
}
