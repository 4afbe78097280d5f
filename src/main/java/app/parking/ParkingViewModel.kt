package app.parking

import android.location.Location
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsEventLogger
import app.minevel.push.TaggedHolder
import app.callbacks4.CallbackDispatcher
import app.core.ParkingController
import app.core.RemoteRentRepository
import app.core.ResponseMapper
import app.delegate.TaggedDispatcher
import app.paging.DialogClickListener
import app.quest.MissionActionFunction
import app.util.subscribeBySingle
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

    /**
     * The lookup starts as soon as the view model is created.
     */
    init {
        openGate()
    }

    override fun onCleared() {
        // Stops any pending lookup so its result cannot arrive after the view model is cleared.
        rentController.cancelSubscription()
    }

    fun openGate() {
        // Replaces the whole state, dropping any earlier lot, result or error.
        _uiState.update { ParkingUiState(isFindingParkingLot = true) }
        val resultHandler = MissionActionFunction(this, 28)
        val controller = rentController
        val required = arrayOf<Parcelable?>(controller.scooterStore.scooter, controller.locationStore.location)
        // The lookup needs both the scooter and the last known location
        for (item in required) {
            // If either item is missing, the failure handler runs and no request is made.
            if (item == null) {
                resultHandler.onFailure()
                return
            }
        }
        val values = required.filterNotNull()
        // Both are non-null here, so filterNotNull keeps the array order: index 0 is the scooter
        // and index 1 is the location.
        val scooter = values[0] as Scooter
        val location = values[1] as Location
        // Cancels the previous subscription before a new one is assigned, so repeated calls never
        // leave two lookups running.
        controller.cancelSubscription()
        val latitude = location.latitude
        val longitude = location.longitude
        // Throws ClassCastException if the repository is any other type.
        val repository = controller.repository as RemoteRentRepository
        controller.subscription = subscribeBySingle(
            repository.api.getParkingInfo(latitude, longitude, scooter.id)
                .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
                .f(ResponseMapper(18))
                .h(TaggedHolder(controller, 12))
                .b(DialogClickListener(controller, 12)),
            CallbackDispatcher(resultHandler, 7),
            TaggedDispatcher(8, controller, resultHandler)
        )
    }
}
