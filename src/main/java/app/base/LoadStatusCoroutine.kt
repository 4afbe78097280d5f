package app.base

import kotlinx.coroutines.flow.update

suspend fun UpdateViewModel.loadStatus() {
    // The update check (forced / suggested version, then the entry announcement) answers through
    // this view model's UpdateView callbacks; onConfigLoaded then starts the service status check.
    // A check that cannot even start is handled like "no update needed": the dialog is dismissed.
    runCatching {
        gateway.loadSuggestedUpdate(this)
    }.onFailure {
        _uiState.update { UiState(action = DismissDialog) }
    }
}
