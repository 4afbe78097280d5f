/*
 * Coroutine body that writes the whole seconds elapsed since startTime into a Compose long state
 * once per second, so UI reading that state sees a ticking timer.
 */
package app.parking

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.LocalDateTime

class ElapsedTimeUpdater(
    private val startTime: LocalDateTime,
    private val elapsedState: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs until the coroutine is cancelled, refreshing once per second.
        do {
            // The seconds are recomputed from the wall clock on each pass rather than counted up,
            // so a late or skipped tick does not make the value drift.
            val seconds = Duration.between(startTime, LocalDateTime.now()).getSeconds()
            elapsedState.longValue = seconds
            delay(1000L)
        } while (true)
    }
}
