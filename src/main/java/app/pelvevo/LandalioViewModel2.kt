package app.pelvevo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventLogger
import app.data.continuations.LandalioService
import app.data.continuations.UserRemoteRepository
import app.di.ErrorMapper
import app.input.TaggedHolder
import app.share.ComponentContainer
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LandalioViewModel2 constructor(
    private val landalioApi: ComponentContainer,
    val bookingRepository: UserRemoteRepository,
    val locationRepository: LandalioService,
    private val preferences: TaggedHolder,
    private val analyticsTracker: ErrorMapper,
    val userEventTracker: AnalyticsEventLogger,
) : ViewModel() {
    /**
     * Public and mutable so top-level helpers such as checkCarStatus can update it directly;
     * observers should use uiStateFlow, the read-only view.
     */
    val uiState = MutableStateFlow(LandalioUiState())
    val uiStateFlow = uiState.asStateFlow()

    fun submitReservation() {
        // Vehicle type, rental location, start and end must be set first: each !! throws if null.
        // Only the signature may be missing. All values are read before launching, so later state
        // edits don't change this request.
        val vehicleId = uiState.value.vehicleType!!.id
        // Pickup and return both use the selected rental location.
        val pickupLocationId = uiState.value.rentalLocation!!.id
        val returnLocationId = uiState.value.rentalLocation!!.id
        val startAt = uiState.value.startAt!!
        val endAt = uiState.value.endAt!!
        val signatureUri: Uri? = uiState.value.signatureUri

        // The request runs in viewModelScope and is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            createReservation(
                landalioApi = this@LandalioViewModel2,
                endAt = endAt,
                startAt = startAt,
                vehicleId = vehicleId,
                pickupLocationId = pickupLocationId,
                returnLocationId = returnLocationId,
                signatureUri = signatureUri,
            )
        }
    }

    fun handleError(e: Throwable) {
        analyticsTracker.handleError(e)
    }

    fun clearDialog() {
        uiState.update {
            it.copy(
                showPaymentFail = null,
            )
        }
    }

    fun clearStatus() {
        uiState.update {
            it.copy(
                reservationDetail = null,
            )
        }
    }

    fun setDialog(dialog: LandalioUiError?) {
        uiState.update {
            it.copy(
                carInsuranceType = dialog,
            )
        }
    }

    fun setSignatureUri(uri: Uri?) {
        uiState.update {
            it.copy(
                signatureUri = uri,
            )
        }
    }

    /**
     * Replaces all three values together; passing null clears them, which makes a later
     * submitReservation throw.
     */
    fun setRentalPeriod(
        startAt: LocalDateTime?,
        endAt: LocalDateTime?,
        rentalLocation: LandalioLocation?,
    ) {
        uiState.update {
            it.copy(
                startAt = startAt,
                endAt = endAt,
                landalioLocation = rentalLocation,
            )
        }
    }

    fun setVehicleType(type: VehicleType?) {
        uiState.update {
            it.copy(vehicleType = type)
        }
    }

    /**
     * Resets only showVerifyLicense; the rental location stays as it is.
     */
    fun clearLocation() {
        uiState.update {
            it.copy(showVerifyLicense = null)
        }
    }

    /**
     * Resets only showVerifyLicenseFail; signatureUri stays as it is.
     */
    fun clearSignature() {
        uiState.update { it.copy(showVerifyLicenseFail = null) }
    }

}
