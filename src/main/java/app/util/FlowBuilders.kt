/*
 * Wraps a two-argument function into an Ad.g_2 with flag 0, and converts the corners of a
 * coordinates object's bounds through its u method into a T0.d_2 built from left, top, right and
 * bottom.
 */
package app.util

fun toCancellableFlow(function: Function2<Any?, Any?, Any?>?): Ad.g_2 =
    Ad.g_2(Of.m_2(kotlin.coroutines.j_2.a, function, 0), 0)

fun readBoundsRect(coordinates: k1.t_2): T0.d_2 {
    val bounds = k1.c0_2.e(coordinates)
    val topLeft = coordinates.u(k7.k.a(bounds.a, bounds.b))
    val bottomRight = coordinates.u(k7.k.a(bounds.c, bounds.d))
    return T0.d_2(T0.c_2.d(topLeft), T0.c_2.e(topLeft), T0.c_2.d(bottomRight), T0.c_2.e(bottomRight))
}
