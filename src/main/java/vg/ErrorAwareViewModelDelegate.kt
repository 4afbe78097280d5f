package vg

import app.di.ErrorUiState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Error members a view model takes over by delegation (`ErrorAwareViewModelDelegate by errorHandler`):
 * the view model passes each failure to handleError, and its screen shows what errorFlow emits.
 */
interface ErrorAwareViewModelDelegate {
    val errorFlow: SharedFlow<ErrorUiState>

    fun handleError(error: Throwable)
}
