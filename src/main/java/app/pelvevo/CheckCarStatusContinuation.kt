/*
 * Decides whether a booking may go on by fetching the user's status: a car booking whose car
 * status is not FINISHED_ALLOW raises the license-verification dialog, and every other case
 * continues through proceedAfterCheck.
 */
package app.pelvevo

import com.lanvoza.model.domain.VehicleStatus
import history.VehicleType2
import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel2.checkCarStatus(vehicleCategory: VehicleType2) {
    uiState.update {
        it.copy(
            isLoading = true,
        )
    }
    bookingRepository.getUserStatus()
        .onSuccess { status ->
            if (vehicleCategory == VehicleType2.CAR && status.carStatus != VehicleStatus.FINISHED_ALLOW) {
                // Loading stops here only because the dialog now takes over the screen.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        showVerifyLicense = true
                    )
                }
            } else {
                // Non-car categories always pass, whatever carStatus is, and isLoading is still
                // true at this point.
                proceedAfterCheck()
            }
        }.onFailure { e ->
            handleError(e)
            uiState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
}
