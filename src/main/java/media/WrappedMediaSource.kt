/*
 * Implements K_2 by forwarding every overridden call to delegate and returning its result. The
 * other constructor values are only stored as properties, and none of the methods shown here read
 * them.
 */
package media

import d0.Y_2
import media.t_2
import k1.K_2

class WrappedMediaSource(
    val source: t_2,
    var index: Int,
    var muted: Boolean,
    var volume: Float,
    val delegate: K_2,
    val shuffled: Boolean,
    unused: Int,
    val listener: (Any) -> Any,
    val items: List<Any>,
    val capacity: Int,
    val limit: Int,
    val offset: Int,
    val clock: Y_2,
    val width: Int,
    val height: Int
) : K_2 {
    override fun a() = delegate.a()

    override fun b() = delegate.b()

    override fun c() = delegate.c()

    override fun d() {
        delegate.d()
    }

    override fun e() = delegate.e()
}
