package app.core2

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

// Keeps waiting for events until no pointer of the latest event is pressed
suspend fun g1.y_2.awaitFinalState() {
    var changes = f.L.a as List<*>
    while (changes.any { (it as g1.n_2).d }) {
        val event = c(g1.g_2.Final) as g1.f_2
        changes = event.a as List<*>
    }
}

suspend fun g1.B_2.executeBlock(function: suspend g1.y_2.() -> Unit) {
    // Captured before u0 so the loop ends when the caller's coroutine is cancelled.
    val context = currentCoroutineContext()
    u0 {
        while (context.isActive) {
            function()
            // Each pass of function starts only after every pointer of the last event is released.
            awaitFinalState()
        }
    }
}
