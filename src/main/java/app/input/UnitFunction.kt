/*
 * Casts its argument according to kind (0 to Number, 1 to List, anything else to ViewState) and
 * discards the result, so invoking it only checks the argument's type.
 */
package app.input

import state.ViewState

class UnitFunction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as Number).toLong()
            1 -> value as List<*>
            else -> (value as ViewState).value
        }
    }

    companion object {
        val LONG_CONSUMER = UnitFunction(0)
        val LIST_CONSUMER = UnitFunction(1)
        val MODEL_CONSUMER = UnitFunction(2)
    }
}
