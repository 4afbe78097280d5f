/*
 * Holds the parking screen state as a StateFlow and starts a lot lookup as soon as it is created.
 * openGate resets the state to finding and reads the scooter and last location from the
 * controller. It then chains two API calls on the io scheduler: parking info near the location,
 * then the lot that info maps to. The result is handled on the main thread and stored in both the
 * controller and the state. Missing inputs, unsuccessful responses, null bodies and stream errors
 * all end in the same failure state. The subscription is kept on the controller so it can be
 * cancelled.
 */
package app.parking

import android.location.Location
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsEventLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.core.ParkingController
import app.core.RemoteRentRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.lanvoza.model.domain.Scooter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ParkingViewModel(
    private val rentController: ParkingController,
    private val analyticsLogger: AnalyticsEventLogger
) : ViewModel() {

    private val _uiState: MutableStateFlow<ParkingUiState> =
        MutableStateFlow(ParkingUiState())

    val uiState: StateFlow<ParkingUiState> = _uiState.asStateFlow()

    /** The names the gate actions (ParkingGateAction, GateErrorHandler, GateOpenResult) use. */
    val repository: ParkingController get() = rentController
    /**
     * Exposes the mutable flow itself, so holders can write state directly, unlike with the
     * read-only uiState.
     */
    val uiStateFlow: MutableStateFlow<ParkingUiState> get() = _uiState
    val gateController: AnalyticsEventLogger get() = analyticsLogger

    init {
        openGate()
    }

    override fun onCleared() {
        // Cancels the pending lookup when the view model is cleared.
        rentController.cancelSubscription()
    }

    fun openGate() {
        // Replaces the whole state rather than copying it, so any earlier lot, info or error is
        // dropped.
        _uiState.update { ParkingUiState(isFindingParkingLot = true) }
        val controller = rentController
        // The lookup needs both the rented scooter and the last known location; if either is
        // missing, the failure is shown and no request is made.
        val scooter = controller.dispatcher.scooter
        val location = controller.cache.lastLocation
        if (scooter == null || location == null) {
            onFindParkingLotFailed()
            return
        }
        // Cancels any pending lookup before the new subscription is stored in the same field.
        controller.cancelSubscription()
        val repository = controller.repository as RemoteRentRepository
        // Parking info near the scooter, then the lot it names (no lot around fails the lookup).
        controller.pendingSubscription = repository.api.getParkingInfo(location.latitude, location.longitude, scooter.id)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                val info = response.body()?.data
                if (!response.isSuccessful || info == null || info.isNoParkingLotAround) {
                    Observable.error(IllegalStateException("no parking lot around"))
                } else {
                    // The parking info is mapped by ParkingInfoMapper into the lot request, sent
                    // along with the repository language.
                    repository.api.getParkingLot(ParkingInfoMapper(controller, 12).apply(info), repository.language)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val lot = response.body()?.data
                if (response.isSuccessful && lot != null) {
                    controller.parkingLot = lot
                    _uiState.update {
                        // parkingInfo is read from the controller, not from the first response, so
                        // the state holds whatever the controller has at this point.
                        it.copy(isFindingParkingLot = false, parkingInfo = controller.parkingInfo, parkingLot = lot)
                    }
                } else {
                    onFindParkingLotFailed()
                }
            }, { onFindParkingLotFailed() })
    }

    private fun onFindParkingLotFailed() {
        // Keeps all other fields and only clears the finding flag and sets the failure marker.
        _uiState.update { it.copy(isFindingParkingLot = false, fetchParkingInfoFail = Unit) }
    }
}
