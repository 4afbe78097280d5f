/*
 * Asks the scooter repository to open the trunk after return for the rent id kept in saved state,
 * then clears loading and records the outcome in showOpenTrunkResult: true on success, false after
 * showing the error.
 */
package app.receipt

import com.lanvoza.model.entity.requestbody.ScooterControlAction
import kotlinx.coroutines.flow.update

class OpenTrunkAfterReturnAction(private val viewModel: PickupViewModel) {
    suspend fun execute() {
        // A missing rent_id throws before any request is made.
        val rentId = viewModel.savedStateHandle.get<String>("rent_id")
            ?: throw IllegalStateException("Missing rent_id")

        val action = ScooterControlAction.OPEN_TRUNK_AFTER_RETURN

        viewModel.scooterRepository.openTrunkAfterReturn(rentId, action)
            .onSuccess {
                viewModel.uiState.update { it.copy(isLoading = false, showOpenTrunkResult = true) }
            }
            .onFailure {
                viewModel.showError(it)
                viewModel.uiState.update { it.copy(isLoading = false, showOpenTrunkResult = false) }
            }
    }
}
