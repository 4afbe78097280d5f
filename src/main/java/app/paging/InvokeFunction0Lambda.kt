/*
 * A stateless singleton callback that takes a zero-argument function, runs it, and discards its
 * result.
 */
package app.paging

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

object InvokeFunction0Lambda : Function1<Function0<Any?>, Unit> {
    override fun invoke(it: Function0<Any?>) {
        it.invoke()
    }
}
