package app.gate

import app.parking.ParkingViewModel
import com.lanvoza.model.domain.Error
import kotlinx.coroutines.flow.update

/**
 * A gate that could not be opened (the error branches, kinds 28 and 29, of the release's merged
 * handlers): the gate screen stops waiting and shows the error.
 */
class GateErrorHandler(private val viewModel: ParkingViewModel, private val kind: Int) {
    fun handleError(error: Error) {
        viewModel.uiStateFlow.update { it.copy(isGateOpening = false, openGateError = error) }
    }

    fun onError(error: Error) = handleError(error)
}
