/*
 * Passes e the result of comparing a null action with l1_2.LAUNCH_INITIAL_REFRESH.
 */
package app.paging

import Z2.l1_2

suspend fun Kf.i_2<Boolean>.emitInitialRefresh() {
    val action: l1_2? = null
    e(action == l1_2.LAUNCH_INITIAL_REFRESH)
}
