/*
 * Shows the UI state's current top snackbar message as an indefinite snackbar, returning at once
 * when no message is set.
 */
package app.map

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State

internal class ErrorSnackbarCoroutine(
    private val stateHolder: State<UiState>,
    private val snackbarHost: SnackbarHostState,
    private val context: Context
) {
    suspend fun run() {
        val error = stateHolder.value.topSnackBarMessage ?: return
        // showSnackbar suspends until the snackbar is dismissed or its action is taken, so run
        // does not return before then.
        snackbarHost.showSnackbar(
            context.getString(error.getMessageRes()),
            duration = SnackbarDuration.Indefinite
        )
    }
}
