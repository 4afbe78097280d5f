package app.authentication

import app.share.ComponentContainer
import app.pelvevo.DelegatingAdapter
import kotlin.coroutines.suspendCoroutine

internal class SignalWaiter(private val deps: ComponentContainer) {
    suspend operator fun invoke() {
        // Suspends until the adapter resumes the continuation, which must happen exactly once.
        suspendCoroutine<Unit> { cont ->
            val loader = deps.mapLayerLoader
            loader.clearSubscriptions()
            loader.load(DelegatingAdapter(cont))
        }
    }
}
