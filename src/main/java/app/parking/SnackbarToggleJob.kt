/*
 * Coroutine body that either shows the error_gps_tracking_google_map_denied_tips string as an
 * indefinite snackbar or, when showMessage is false, dismisses whatever snackbar the host is
 * showing.
 */
package app.parking

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.lanvoza.R
import kotlinx.coroutines.CoroutineScope

class SnackbarToggleJob(
    private val showMessage: Boolean,
    private val hostState: SnackbarHostState,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showMessage) {
            // An indefinite snackbar stays up until it is dismissed, so a later run with
            // showMessage false is what removes it. This call suspends until then.
            hostState.showSnackbar(
                context.getString(R.string.error_gps_tracking_google_map_denied_tips),
                duration = SnackbarDuration.Indefinite,
            )
        } else {
            val snackbarData = hostState.currentSnackbarData
            // When no snackbar is showing, the false case does nothing.
            if (snackbarData != null) {
                snackbarData.dismiss()
            }
        }
    }
}
