/*
 * Turns an error response into UI state: two known error types each set their own Boolean state to
 * true, and any other type, including a null error, shows the response message as a toast.
 */
package app.landalio.redeem

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.ErrorUiState
import app.toast.showToast

class LandalioErrorHandler(
    private val context: Context,
    private val notReturnedState: MutableState<Boolean>,
    private val notAvailableState: MutableState<Boolean>,
) {
    /**
     * Only ever sets the states to true and never resets them.
     */
    suspend fun handle(response: ErrorUiState) {
        when (response.error?.type) {
            "TOUR_RESERVATION_FOUND_NOT_RETURNED_RENT" -> {
                notReturnedState.value = true
            }

            "TOUR_RESERVATION_VEHICLE_NOT_AVAILABLE" -> {
                notAvailableState.value = true
            }
            else -> {
                context.showToast(response.errorMessage)
            }
        }
    }
}
