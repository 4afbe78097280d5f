package app.parking

import app.core.ParkingController
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.entity.SingleResult
import kotlinx.coroutines.flow.update
import retrofit2.Response

/**
 * The answer to opening a gate (branches 9 and 10 of the left-out app/callbacks4/CallbackDispatcher):
 * its result ("success", "notOnLoop", "noSpaceLeft") goes to the gate screen; a refusal's error, or
 * the generic one, goes to [onError], and an expired sign-in also drops the looked-up lot info.
 */
class GateOpenResult(
    private val viewModel: ParkingViewModel,
    private val controller: ParkingController,
    private val onError: (Error) -> Unit,
) : (Response<SingleResult<String>>) -> Unit {
    override fun invoke(response: Response<SingleResult<String>>) {
        val data = if (response.isSuccessful) response.body()?.data else null
        if (data != null) {
            viewModel.uiStateFlow.update { it.copy(isGateOpening = false, openGateSuccessResult = data, openGateError = null) }
            return
        }
        val errorBody = response.errorBody()
        val error = (if (errorBody == null) null else ErrorResponse.jsonToErrorResponse(controller.client, errorBody.string()).error)
            ?: Error.buildGenericError()
        onError(error)
        if (error.isTokenExpired) {
            controller.parkingInfo = null
            controller.cancelSubscription()
        }
    }
}
