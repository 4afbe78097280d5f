package app.rfid.binding

import androidx.lifecycle.viewModelScope
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Starts a new RFID binding request (RfidBindRequest) that polls until [endTime]. */
fun launchRfidBindRequest(viewModel: BindingRfidViewModel, endTime: Instant) {
    viewModel.viewModelScope.launch { RfidBindRequest(viewModel, endTime) }
}

/**
 * Resumes the stored binding request [requestId]: polls every 3 seconds until it succeeds or
 * [endTime] passes, as RfidBindRequest does for a new one.
 */
fun launchRfidBindCountdown(viewModel: BindingRfidViewModel, endTime: Instant, requestId: String) {
    viewModel.viewModelScope.launch {
        while (Instant.now().isBefore(endTime)) {
            delay(3.seconds)
            viewModel.repository.finishLandalio(requestId)
                .onSuccess {
                    viewModel.state.update { it.copy(bindSuccess = true) }
                    return@launch
                }.onFailure { throwable ->
                    viewModel.onError(throwable)
                }
        }
        viewModel.state.update { it.copy(bindSuccess = false) }
    }
}
