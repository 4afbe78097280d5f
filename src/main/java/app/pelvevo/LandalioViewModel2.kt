/*
 * Holds the booking sheet's state in one MutableStateFlow of LandalioUiState and changes it only
 * through copy-based updates, so each setter replaces its own fields and keeps the rest.
 * Confirming runs createReservation(vehicleType), which fetches the user's context, picks the car
 * or scooter licence status, and then either submits the reservation or raises a licence dialog
 * flag. submitReservation reads the vehicle, location and period from the state, so those must
 * already be set. Once a reservation detail exists, the dialog's two buttons either show an unpaid
 * receipt or start payment, and both clear the detail.
 */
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
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.config.RemoteConfigClient
import app.map.CarBookingPanel
import app.map.RemoteConfigHolder
import app.tracking.logEventDefault
import app.util.BundleFactory
import com.lanvoza.mainpage.rentourcar.SignaturePadActivity
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VehicleStatus
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.receipt.CarReceiptInfo
import history.VehicleType2

class LandalioViewModel2 constructor(
    val landalioApi: ComponentContainer,
    val bookingRepository: UserRemoteRepository,
    val locationRepository: LandalioService,
    private val preferences: TaggedHolder,
    private val analyticsTracker: ErrorMapper,
    val userEventTracker: AnalyticsEventLogger,
) : ViewModel() {
    /**
     * The single writable state. uiStateFlow is a read-only view of this same flow, and
     * mutableUiState returns this object again.
     */
    val uiState = MutableStateFlow(LandalioUiState())
    val uiStateFlow = uiState.asStateFlow()

    fun submitReservation() {
        // Each !! throws NullPointerException when its field is unset, so vehicleType,
        // rentalLocation, startAt and endAt must be filled before this call; only signatureUri may
        // be null.
        val vehicleId = uiState.value.vehicleType!!.id
        // Pickup and return both use the selected rental location.
        val pickupLocationId = uiState.value.rentalLocation!!.id
        val returnLocationId = uiState.value.rentalLocation!!.id
        val startAt = uiState.value.startAt!!
        val endAt = uiState.value.endAt!!
        val signatureUri: Uri? = uiState.value.signatureUri

        // The values are copied out before launching, so state changes made while the coroutine
        // runs do not alter the request.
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

    /**
     * Reporting goes to the injected mapper only; isLoading is untouched, so callers reset loading
     * themselves.
     */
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
     * Resets the verify-licence flag that createReservation sets for NO_LICENSE.
     */
    fun clearLocation() {
        uiState.update {
            it.copy(showVerifyLicense = null)
        }
    }

    /**
     * Resets the licence-failure flag that both createReservation and checkCarStatus set.
     */
    fun clearSignature() {
        uiState.update { it.copy(showVerifyLicenseFail = null) }
    }

    // ---- what the booking sheet (ReservationScreen) calls ----

    /** Where the sheet reads its rental notice (remote config "landalio_notice"). */
    val configRepository = RemoteConfigHolder(RemoteConfigClient())

    /** The state under the name the sheet updates it by. */
    val mutableUiState get() = uiState

    /** The sheet's check boxes and signature section, as the user left them. */
    var termsTicked = false
    /**
     * The agreement box starts ticked and the terms box unticked; these are plain fields outside
     * uiState, so changing them emits no new state.
     */
    var agreementTicked = true
    var signatureOpen = false

    fun setTermsChecked(checked: Boolean) {
        termsTicked = checked
    }

    fun setAgreementChecked(checked: Boolean) {
        agreementTicked = checked
    }

    fun setSignatureExpanded(expanded: Boolean) {
        signatureOpen = expanded
    }

    /** The sheet's first load: the personal info, whose stored signature the sheet shows. */
    suspend fun loadInitialData(listener: PelveVoMarker?) = loadPersonalInfo()

    /** "Input signature": the map page opens the signature pad (the first commit's ActionTask case 25). */
    fun enterSignature(listener: PelveVoMarker?) {
        (listener as CarBookingPanel?)?.let {
            // A null listener skips the launch, while a non-null listener that is not a
            // CarBookingPanel makes the cast throw ClassCastException.
            it.signatureLauncher.launch(Intent(it.fragment.requireContext(), SignaturePadActivity::class.java))
        }
        // The click is logged whether or not the pad was opened.
        userEventTracker.analytics.logEventDefault("car_e_signature_sign_click", BundleFactory.bundleOf("view" to "car_booking"))
    }

    /** The payment method row opens the payment method page, which picks the method to pay with. */
    fun onPaymentMethodClick(
        launcher: ActivityResultLauncher<ChangePaymentMethodRequest>,
        title: String,
        memoText: String,
        paymentType: UserPaymentType?,
    ) {
        // The current paymentType, which may be null, is sent along with the two texts.
        launcher.launch(ChangePaymentMethodRequest(title, memoText, true, paymentType))
    }

    /**
     * Confirm: the driver's licence for this type is checked first (none verified: the verify
     * dialog; not allowed: the not-qualified dialog), then the reservation is made.
     */
    fun createReservation(vehicleType: VehicleType) {
        // Loading is shown while the user context is fetched and is cleared on both outcomes
        // before any flag is set.
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            bookingRepository.fetchUserFullContext().onSuccess { status ->
                uiState.update { it.copy(isLoading = false) }
                // Example: a CAR licenceType reads carStatus and any other type reads
                // scooterStatus; a null status yields null, which falls to the else branch.
                val licence = if (vehicleType.licenseType == VehicleType2.CAR) status?.carStatus else status?.scooterStatus
                when (licence) {
                    // submitReservation takes vehicleType from the state, not from this parameter,
                    // so setVehicleType must have been called first.
                    VehicleStatus.FINISHED_ALLOW -> submitReservation()
                    VehicleStatus.NO_LICENSE -> uiState.update { it.copy(showVerifyLicense = true) }
                    else -> uiState.update { it.copy(showVerifyLicenseFail = true) }
                }
            }.onFailure { e ->
                handleError(e)
                uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /** The reservation dialog's confirm: no payment now; the receipt shows the reservation unpaid. */
    fun onReservationDetailConfirmed(reservationDetail: LandalioReservationDetail, listener: PelveVoMarker?) {
        // The two nulls leave the receipt without payment details; the insurance value comes from
        // carInsuranceType, which setDialog fills.
        val carReceiptInfo = CarReceiptInfo(reservationDetail.id, null, null, uiState.value.carInsuranceType)
        (listener as CarBookingPanel?)?.fragment?.apply {
            // The sheet change and the receipt happen only for a CarBookingPanel listener with a
            // fragment; the detail is cleared and the event is logged either way.
            setBottomSheetState(5)
            showCarReceipt(carReceiptInfo)
        }
        clearStatus()
        userEventTracker.analytics.logEventDefault("car_booking_pay_dismiss", BundleFactory.bundleOf("view" to "car_booking"))
    }

    /** The reservation dialog's other button: the reservation is paid with [paymentType]. */
    fun onReservationDetailDismissed(paymentType: UserPaymentType?, reservationDetail: LandalioReservationDetail) {
        // The event is logged before the null check, so it is recorded even when no payment type
        // is chosen and nothing else happens.
        userEventTracker.analytics.logEventDefault("car_booking_pay_confirm", BundleFactory.bundleOf("view" to "car_booking"))
        if (paymentType == null) return
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { launchPayment(reservationDetail, paymentType) }
        // The detail is cleared right after launching, without waiting for launchPayment to
        // finish.
        clearStatus()
    }

}
