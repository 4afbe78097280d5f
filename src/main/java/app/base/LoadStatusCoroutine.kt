package app.base

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.await

suspend fun UpdateViewModel.loadStatus() {
    // A failed check is handled like "no update needed": the dialog is dismissed in both cases.
    runCatching {
        gateway.isUpdateNeeded().await()
    }.onSuccess {
        if (it) {
            // The handler is set before check() so that check's outcome can reach
            // onServiceAvailable.
            userServiceStatusChecker.handler = { onServiceAvailable() }
            userServiceStatusChecker.check()
        } else {
            _uiState.update { UiState(action = DismissDialog) }
        }
    }.onFailure {
        _uiState.update { UiState(action = DismissDialog) }
    }
}
