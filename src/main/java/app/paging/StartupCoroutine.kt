/*
 * Wraps d in Kf.s_2 and collects it into collector, together with an int holder preset to
 * Int.MIN_VALUE.
 */
package app.paging

import Z2.e_2

suspend fun id.b_2.startupCoroutine(collector: Kf.i_2<Any?>) {
    val lastValue = kotlin.jvm.internal.v_2(0)
    lastValue.a = Int.MIN_VALUE
    val source = d as Kf.x0_2<*>
    val flow = Kf.s_2(source, e_2(2, null), 3)
    flow.b(Kf.T_2(lastValue, collector))
}
