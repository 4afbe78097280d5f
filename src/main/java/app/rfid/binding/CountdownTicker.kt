/*
 * Lowers an integer Compose state by one each second, as many times as its starting value, but
 * only when ticking is enabled.
 */
package app.rfid.binding

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun CountdownTicker(
    counterState: MutableIntState,
    tickEnabled: Boolean
) {
    // The repeat count is read once at the start, and tickEnabled is a plain value fixed for the
    // call, so false makes every pass do nothing.
    repeat(times = counterState.intValue) {
        if (tickEnabled) {
            delay(1000)
            counterState.intValue -= 1
        }
    }
}
