/*
 * Starts an RFID binding for the view model's vehicle and then polls for its result until a
 * deadline. After the reader is turned on, the request id and start time go to shared preferences.
 * A loop then runs in the view model's scope and checks every three seconds whether the request
 * has finished. The first successful check sets bindSuccess to true, and reaching endTime sets it
 * to false. Every failure is passed to onError.
 */
package app.rfid.binding

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun RfidBindRequest(
    viewModel: BindingRfidViewModel,
    endTime: Instant
) {
    // Both calls run in order inside one runCatching. A failed confirmLandalio skips
    // turnOnRfidReader. The reqId comes from turnOnRfidReader's result.
    runCatching {
        viewModel.repository.confirmLandalio(viewModel.vehicleId).getOrThrow()
        viewModel.repository.turnOnRfidReader(viewModel.vehicleId).getOrThrow()
    }.onSuccess { response ->
        Instant.now().toEpochMilli().let { time ->
            viewModel.preferences.preferences.edit {
                putString("last-bind-rfid-req–id", response.reqId)
                putLong("last-bind-rfid-start-timestamp", time)
            }
        }
        val requestId = response.reqId
        // Poll every 3 seconds until the binding succeeds or the countdown ends
        viewModel.viewModelScope.launch {
            // The deadline is checked before each wait, so the last poll can run up to three
            // seconds after endTime.
            while (Instant.now().isBefore(endTime)) {
                delay(3.seconds)
                viewModel.repository.finishLandalio(requestId)
                    .onSuccess {
                        viewModel.state.update { it.copy(bindSuccess = true) }
                        // Leaving the coroutine here skips the bindSuccess = false update below
                        // the loop.
                        return@launch
                    }.onFailure { throwable ->
                        viewModel.onError(throwable)
                    }
            }
            viewModel.state.update { it.copy(bindSuccess = false) }
        }
    } .onFailure { throwable ->
        viewModel.onError(throwable)
    }
}
