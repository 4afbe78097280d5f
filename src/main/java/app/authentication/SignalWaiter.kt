/*
 * Suspends until the map layer loader finishes a fresh load, after clearing its subscriptions.
 * Success and failure both resume the caller, so a failed load raises no error here.
 */
package app.authentication

import app.core.ListLoadListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SignalWaiter(private val deps: ComponentContainer) {
    suspend operator fun invoke() {
        suspendCoroutine<Unit> { cont ->
            val loader = deps.mapLayerLoader
            loader.clearSubscriptions()
            loader.load(object : ListLoadListener {
                override fun onLoadFailed() = cont.resume(Unit)
                override fun onLoadSucceeded() = cont.resume(Unit)
            })
        }
    }
}
