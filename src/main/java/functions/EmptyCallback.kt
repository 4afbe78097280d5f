/*
 * A shared view binding callback that does nothing with the binding.
 */
package functions

import androidx.viewbinding.ViewBinding

object EmptyCallback : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) = Unit
}
