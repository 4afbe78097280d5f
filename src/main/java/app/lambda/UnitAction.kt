/*
 * A shared no-argument function object that does nothing and returns Unit.
 */
package app.lambda

object UnitAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
