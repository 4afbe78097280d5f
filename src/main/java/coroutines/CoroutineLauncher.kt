package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines' launch with its default arguments, in the form compiled callers use it
 * (launch$default): launch(scope, context, start, block, mask). A set bit 0 of mask (or a null
 * context) means EmptyCoroutineContext, a set bit 1 (or a null start) CoroutineStart.DEFAULT.
 * block is a coroutine body taking (scope, continuation), as compiled suspend lambdas are.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job {
        val coroutineContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val coroutineStart = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        return scope.launch(coroutineContext, coroutineStart, block as suspend CoroutineScope.() -> Unit)
    }
}
