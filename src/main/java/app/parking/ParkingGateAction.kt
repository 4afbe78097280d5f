/*
 * Handles a parking-gate action for a ParkingViewModel, with kind choosing the behaviour: 0
 * requests a gate opening, 1 delegates to the view model's openGate, and any other value clears
 * the gate-opening flag. For kind 0, the repository's parking info decides between the
 * entrance-gate endpoint (when the user is around the lot) and the exit-gate endpoint (when the
 * user is inside it). isGateOpening is raised before the request. The request's success goes to
 * GateOpenResult and its failure goes to the GateErrorHandler, observed on
 * SchedulerHolder.scheduler. Kind 0 also logs a click event whenever the repository holds a
 * parking lot.
 */
package app.parking

import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.core.ApiClient
import app.core.RemoteRentRepository
import app.analytics.AnalyticsBundles
import app.gate.GateErrorHandler
import app.quest.GateRequestErrorCallback
import app.scheduler.SchedulerHolder
import app.data.Dispatcher
import app.util.DisposableSubscriber
import com.lanvoza.model.domain.Error
import kotlinx.coroutines.flow.update
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ParkingGateAction(
    private val viewModel: ParkingViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        when (kind) {
            0 -> {
                val controller = vm.repository
                val parkingInfo = controller.parkingInfo
                // A null parking info counts as not around the lot, and the inside-the-lot check
                // below also fails for null, so no request is made.
                val isAround = parkingInfo?.isAroundParkingLot() ?: false
                if (isAround) {
                    vm.uiStateFlow.update { it.copy(isGateOpening = true) }
                    // The entrance and exit paths build their handlers with different codes, 28
                    // here and 29 below.
                    val handler = GateErrorHandler(vm, 28)
                    val rentManager = controller.dispatcher
                    val scooter = rentManager.scooter
                    // Without a scooter or parking info there is nothing to send, so a generic
                    // error is reported instead of a request.
                    if (scooter == null || parkingInfo == null) {
                        handler.handleError(Error.buildGenericError())
                    } else {
                        // Any earlier gate request is cancelled before the new one is stored, so
                        // pendingSubscription tracks a single request at a time.
                        controller.cancelSubscription()
                        // The body is a one-field JSON object, e.g. {"scooterId": id}, sent with
                        // the client's JSON media type.
                        val body = JSONObject().put("scooterId", scooter.id).toString()
                            .toRequestBody(ApiClient.JSON_MEDIA_TYPE)
                        // The repository is cast to RemoteRentRepository to reach its api. Any
                        // other repository type makes this cast throw ClassCastException.
                        controller.pendingSubscription = DisposableSubscriber.subscribeBySingle(
                            (controller.repository as RemoteRentRepository).api
                                .postParkingLotOpenEntranceGate(body, parkingInfo.getParkingLotId())
                                .observeOn(SchedulerHolder.scheduler),
                            GateRequestErrorCallback(handler::handleError),
                            GateOpenResult(vm, controller, handler::handleError),
                        )
                    }
                } else if (parkingInfo?.isInParkingLot() == true) {
                    // This branch is reached only when the user is inside the lot rather than
                    // around it. The parking info is already known to be non-null here, so only
                    // the scooter is checked.
                    vm.uiStateFlow.update { it.copy(isGateOpening = true) }
                    val handler = GateErrorHandler(vm, 29)
                    val rentManager = controller.dispatcher
                    val scooter = rentManager.scooter
                    if (scooter == null) {
                        handler.onError(Error.buildGenericError())
                    } else {
                        controller.cancelSubscription()
                        val body = JSONObject().put("scooterId", scooter.id).toString()
                            .toRequestBody(ApiClient.JSON_MEDIA_TYPE)
                        controller.pendingSubscription = DisposableSubscriber.subscribeBySingle(
                            (controller.repository as RemoteRentRepository).api
                                .postParkingLotOpenExitGate(body, parkingInfo.getParkingLotId())
                                .observeOn(SchedulerHolder.scheduler),
                            GateRequestErrorCallback(handler::handleError),
                            GateOpenResult(vm, controller, handler::handleError),
                        )
                    }
                }
                // The analytics event is sent after either branch, and also when neither branch
                // sent a request, as long as a parking lot is present.
                val lot = controller.parkingLot
                if (lot != null) {
                    val logger = vm.gateController
                    val bundle = AnalyticsBundles.createBundle(logger, "view", "key_page")
                    val event = TrackingEvent.PARKING_LOT_OPEN_GATE
                    bundle.putString("description", event.description)
                    AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", event, "object")
                    bundle.putInt("parking_lot_id", lot.getId().toInt())
                    Dispatcher.logEventDefault(logger.tracker, "find_wemo", bundle, 4)
                }
            }
            1 -> {
                vm.openGate()
            }
            else -> {
                // Any kind other than 0 or 1 only lowers isGateOpening, ending the opening state
                // shown in the UI.
                vm.uiStateFlow.update { it.copy(isGateOpening = false) }
            }
        }
    }
}
