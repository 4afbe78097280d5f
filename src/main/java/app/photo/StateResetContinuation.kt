/*
 * Calls stateHolder.b() only when stateHolder.c currently holds something other than c_2.a.
 */
package app.photo

import u6.a_2
import u6.c_2

class StateResetContinuation(
    private val stateHolder: a_2
) {
    suspend fun resetIfNotIdle() {
        if (stateHolder.c.value != c_2.a) {
            stateHolder.b()
        }
    }
}
