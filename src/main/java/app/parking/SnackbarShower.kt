/*
 * Coroutine body that shows the current message from messageState as an indefinite snackbar and
 * does nothing when the message is null. showSnackbar suspends until the snackbar is dismissed, so
 * the coroutine stays suspended for as long as the snackbar is shown.
 */
package app.parking

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SnackbarShower(
    private val messageState: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = messageState.value
        if (message != null) {
            snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Indefinite)
        }
    }
}
