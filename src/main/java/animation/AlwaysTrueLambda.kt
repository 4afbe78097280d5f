/*
 * A shared no-argument predicate that returns true on every call.
 */
package animation

object AlwaysTrueLambda : () -> Boolean {
    override fun invoke(): Boolean = true
}
