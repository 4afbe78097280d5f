package app.rfid.binding

import androidx.lifecycle.viewModelScope
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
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

/**
 * True when a binding error other than "the card reader has not answered yet"
 * (RFID_REPLY_NOT_FOUND) arrives: the screen then offers to retry or leave.
 */
val BindingRfidViewModel.countdownExpired: Flow<Boolean>
    get() = errorReporter.errorFlow.map { it.error?.type != "RFID_REPLY_NOT_FOUND" }

/** Starts a new binding request with a fresh 30 s countdown, dropping the stored one. */
fun BindingRfidViewModel.retry() {
    preferences.preferences.edit().remove("last-bind-rfid-req\u2013id").apply()
    startBinding(Instant.now().plusSeconds(30L))
}
