/*
 * Checks the car status through the view model's repository before booking: a FINISHED_ALLOW
 * status submits the reservation, any other status raises the licence-failure flag, and a failed
 * call is reported.
 */
package app.pelvevo

import com.lanvoza.model.domain.VehicleStatus
import kotlinx.coroutines.flow.update

suspend fun checkCarStatus(viewModel: LandalioViewModel2) {
    viewModel.uiState.update { it.copy(isLoading = true) }

    viewModel.bookingRepository.getCarStatusCheck()
        .onFailure {
            viewModel.handleError(it)
            viewModel.uiState.update {
                it.copy(isLoading = false)
            }
        }.onSuccess { status ->
            if (status.carStatus == VehicleStatus.FINISHED_ALLOW) {
                // isLoading is not cleared on this path; submitReservation itself does not reset
                // it.
                viewModel.submitReservation()
            } else {
                viewModel.uiState.update {
                    it.copy(
                        showVerifyLicenseFail = true,
                        isLoading = false,
                    )
                }
            }
        }
}
