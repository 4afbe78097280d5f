package vg

import app.di.ErrorMapper
import app.di.ErrorUiState
import kotlinx.coroutines.flow.SharedFlow

/**
 * The error handler injected into view models: each error is reported and turned into one
 * ErrorUiState (message for the screen) by the ErrorMapper.
 */
class ErrorHandlerImpl(private val errorMapper: ErrorMapper) : ErrorAwareViewModelDelegate {
    override val errorFlow: SharedFlow<ErrorUiState>
        get() = errorMapper.errorFlow

    override fun handleError(error: Throwable) {
        errorMapper.handleError(error)
    }
}
