package app.plans

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body written in Kotlin that Java view models hand to BuildersKt.launch the way the
 * compiler hands over a suspend lambda: launch calls invoke(scope, continuation), which runs
 * [run] in that scope and returns its result or COROUTINE_SUSPENDED.
 */
abstract class SuspendBlock : Function2<Any?, Any?, Any?> {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = { run(scope as CoroutineScope) }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
