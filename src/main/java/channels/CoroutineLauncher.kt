package channels

import kotlinx.coroutines.CompletableDeferred

/**
 * A one-shot result slot: the first send() sets the result, awaitResult() suspends until it is
 * set (StartupFragment sends its StartupEvent; AppGateKeeperCoroutine waits for it).
 */
class CoroutineLauncher private constructor() {
    private val result = CompletableDeferred<Any?>()

    fun send(value: Any?) {
        result.complete(value)
    }

    suspend fun awaitResult(): Any? = result.await()

    companion object {
        @JvmStatic
        fun create(): CoroutineLauncher = CoroutineLauncher()
    }
}
