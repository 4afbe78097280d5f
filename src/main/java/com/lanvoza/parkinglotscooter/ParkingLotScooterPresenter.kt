/*
 * Drives the screen for one scooter in one parking lot. Lifecycle events start and stop location
 * updates, and the first location fix becomes a map preview. Rent, reserve and cancel requests go
 * to the rent manager, and their callbacks become calls on the view. The view, map renderer, map
 * state and bottom sheet behavior are public properties that the presenter only reads or clears,
 * and every view call is null-safe, so results that arrive after ON_DESTROY are dropped. A
 * successful reservation starts a ten-minute countdown that ends when it expires, when a rent
 * succeeds, when the reservation is reset, or on destroy.
 */
package com.lanvoza.parkinglotscooter

import android.annotation.SuppressLint
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.akaita.java.rxjava2debug.RxJava2Debug
import com.google.android.gms.common.api.ResolvableApiException
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.model.ApiManager
import com.lanvoza.model.CurrentUserManager
import com.lanvoza.model.EventTracker
import app.core.ImageLoader
import com.lanvoza.model.PreferenceManager
import com.lanvoza.model.RentService
import com.lanvoza.model.ServiceAreaManager
import com.lanvoza.model.UserLocationManager
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.UserEvent
import com.lanvoza.model.event.RentEventRecorder
import com.lanvoza.model.maprenderer.MapRenderer
import com.lanvoza.model.maprenderer.MapState
import com.lanvoza.parkinglotscooter.ParkingLotScooterContract.ScooterState
import com.lanvoza.util.HtmlUtils
import com.lanvoza.view.util.GoogleMapUrlBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Implements UserLocationManager.Listener so it can pass itself to startLocationUpdates, and
 * LifecycleObserver so the annotated methods below run on resume, pause and destroy.
 */
class ParkingLotScooterPresenter(val parkingLot: ParkingLot?,
                                 val scooter: Scooter?,
                                 val currentUserManager: CurrentUserManager,
                                 val preferenceManager: PreferenceManager,
                                 private val rentEventRecorder: RentEventRecorder,
                                 val serviceAreaManager: ServiceAreaManager,
                                 val eventTracker: EventTracker,
                                 private val apiManager: ApiManager,
                                 val imageLoader: ImageLoader,
                                 val userLocationManager: UserLocationManager) : LifecycleObserver, UserLocationManager.Listener {
    /**
     * Taken once at construction, so every rent, reserve, cancel and refresh call goes to the same
     * manager instance.
     */
    private val rentManager = currentUserManager.rentManager

    /**
     * Set to null in detachView; every callback reaches the view through ?. so late results after
     * destroy do nothing.
     */
    var view: ParkingLotScooterFragment? = null
    var mapRenderer: MapRenderer? = null
    /**
     * Read only through updateBottomSheet, which checks isInitialized first, so using the
     * presenter before this is assigned does not throw.
     */
    lateinit var anchorBottomSheetBehavior: AnchorBottomSheetBehavior<View>
    /**
     * loadMapPreview returns without doing anything while this is null, because the preview URL
     * needs its zoomLevel().
     */
    var mapState: MapState? = null
    /**
     * Holds the reservation countdown so that cancelCountdownTimer can stop it from rent success,
     * resetRentState or detachView.
     */
    private var countDownTimer: CountDownTimer? = null
    private var googleMapUrlSubscription: Disposable? = null
    private var mapLoadSubscription: Disposable? = null
    /**
     * Created on resume and set to null on pause, so removeCallbacks through ?. does nothing while
     * the presenter is paused.
     */
    var handler: Handler? = null
    private var scooterFetchSubscription: Disposable? = null

    /**
     * Clears the pending flag before it shows the timeout, matching what the flash error callbacks
     * do when they remove this runnable.
     */
    private val timeoutRunnable = Runnable {
        timeoutPending = false
        view?.setTimeoutVisible(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startBackgroundThread() {
        // Built on the main looper, so any runnable posted to it runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        requestLocationUpdates()
        rentManager.refresh()
        // Results are observed on the main thread because updateLocation reaches the view and map
        // renderer.
        locationSubscription = userLocationManager.locationUpdates
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.updateLocation(it) })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseLocationUpdate() {
        // Location updates are started only when permission is held, so they are stopped under the
        // same check.
        handler = null
        if (userLocationManager.hasPermission()) {
            userLocationManager.stopLocationUpdates()
        }
        locationSubscription?.let {
            if(!it.isDisposed) it.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun detachView() {
        // Hides progress before the view reference is dropped; after this line no callback can
        // reach the view.
        view?.setProgress(false)
        view = null
        mapRenderer = null
        cancelCountdownTimer()
        // Disposes all three request subscriptions so their callbacks cannot touch the map or view
        // after destroy.
        rentManager.refresh()
        mapLoadSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        googleMapUrlSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        scooterFetchSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Needs both a map state and a location. Any earlier preview request is disposed so that only
     * the newest response draws. Markers are drawn only for a successful response whose data
     * reports isAvailable, and the old markers are cleared first. Errors are only logged.
     */
    private fun loadMapPreview(location: Location?) {
        mapState?.let { mapState ->
            location?.let { location ->
                val url = GoogleMapUrlBuilder.buildUrl(location, mapState.zoomLevel())
                googleMapUrlSubscription?.let {
                    if (!it.isDisposed) it.dispose()
                }
                googleMapUrlSubscription = apiManager.getMapPreview(url).subscribe({ response ->
                    if (response.isSuccessful) {
                        response.body()?.let { apiParkingLot ->
                            if (apiParkingLot.data.isAvailable) {
                                mapLoadSubscription = HtmlUtils.buildMapResult(apiParkingLot.data)
                                        .subscribe({ markers ->
                                            view?.context?.let { context ->
                                                mapRenderer?.clear()
                                                mapRenderer?.drawMarkers(markers, ContextCompat.getColor(context, R.color.blue))
                                            }
                                        })
                            }
                        }
                    }
                }, { t ->
                    Log.e("ParkingLotScooterPresenter", Log.getStackTraceString(RxJava2Debug.getEnhancedStackTrace(t)))
                })
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Without permission no updates start and this presenter gets no listener callbacks.
        if (userLocationManager.hasPermission()) {
            userLocationManager.startLocationUpdates(this)
        }
    }

    private fun cancelCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * true keeps the sheet in state 4 and passes false to a(); false only passes true to a().
     * After true, the view is also told that the sheet is hidden.
     */
    private fun updateBottomSheet(isShow: Boolean) {
        if (!::anchorBottomSheetBehavior.isInitialized) return
        if (isShow) {
            anchorBottomSheetBehavior.apply {
                // 4 is the collapsed state
                if (a() != 4) {
                    c(4)
                }
                a(false)
            }
            view?.onBottomSheetHidden()
        } else {
            anchorBottomSheetBehavior.a(true)
        }
    }

    private var lastLocation: Location? = null
    private var locationSubscription: Disposable? = null

    /**
     * Set back to false by timeoutRunnable and by both flash error callbacks.
     */
    var timeoutPending: Boolean = false


    fun rentScooter() {
        view?.setProgress(true)
        rentManager.rentScooter(object : RentService.ScooterRentCallback {
            override fun onRentSuccess(scooter: Scooter) {
                // A rent replaces any reservation, so its countdown must not expire and release
                // the rent later.
                cancelCountdownTimer()
                parkingLot?.let {
                    recordUserEvent(it, UserEvent.Type.RENT)
                }
                // The scooter from the callback is tied to this screen's parking lot before it is
                // shown.
                scooter.parkingLot = parkingLot
                view?.setProgress(false)
                view?.showRentedScooter(scooter)
            }

            // A pricing plan takes precedence over a time plan. If both are null, only the
            // progress indicator is cleared.
            override fun onRentPricing(originPlan: PricingPlan, pricingPlan: PricingPlan?, timePlan: TimePlan?) {
                view?.setProgress(false)
                if (pricingPlan != null) {
                    view?.showPricing(originPlan, pricingPlan, timePlan)
                } else if (timePlan != null) {
                    view?.showPricing(originPlan, timePlan)
                }
            }

            // Messages are chosen in this order: the errorResponse flag gives the generic rent
            // error, then a resource id other than -1, then the server message, then the generic
            // error again.
            override fun onRentError(errorResponse: Boolean, errorMessage: String?, errorRes: Int) {
                view?.setProgress(false)
                if (errorResponse) {
                    view?.showMessage(R.string.error_rent_scooter)
                } else if (errorRes != -1) {
                    view?.showMessage(errorRes)
                } else {
                    errorMessage?.let {
                        view?.showMessage(it)
                    } ?: run {
                        view?.showMessage(R.string.error_rent_scooter)
                    }
                }
            }

            override fun onRentFailed() {
                view?.setProgress(false)
                view?.showMessage(R.string.error_rent_scooter)
            }
        })
    }

    /** Reserves the scooter. Does nothing when there is no scooter or the user is not logged in. */
    fun reserveScooter() {
        if (scooter != null && currentUserManager.isLoggedIn) {
            view?.setProgress(true)
            // Results arrive in ScooterReserveCallback, which holds this presenter and updates the
            // view, map and countdown.
            rentManager.reserve(scooter, ScooterReserveCallback(this))
        }
    }

    /**
     * With shouldFetchScooterDetails true, a successful cancel reloads the scooter from the server
     * instead of marking it unavailable.
     */
    fun cancelReservation(shouldFetchScooterDetails: Boolean = false) {
        if (scooter != null && currentUserManager.isLoggedIn) {
            view?.setProgress(true)
            rentManager.cancelReservation(object : RentService.ScooterCancelCallback {
                override fun onCancelled() {
                    view?.setProgress(false)
                    resetRentState()
                    if (shouldFetchScooterDetails) {
                        fetchScooterStatus()
                    } else {
                        view?.showScooterUnavailable()
                    }
                }

                override fun onCancelFailed(errorResponse: Boolean, errorMessage: String?, errorRes: Int) {
                    view?.setProgress(false)
                    if (errorResponse) {
                        view?.showMessage(R.string.error_connection_fail)
                    } else if (errorRes != -1) {
                        view?.showMessage(errorRes)
                    } else {
                        // isEmpty also rejects null, so the !! below only runs on a non-empty
                        // message.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view?.showMessage(errorMessage!!)
                        } else {
                            view?.showMessage(R.string.error_connection_fail)
                        }
                    }
                }

                // A resource id other than -1 also resets the rent state and marks the scooter
                // unavailable. With -1, the reservation UI is left as it was and only a cancel
                // error is shown.
                override fun onCancelError(errorRes: Int) {
                    view?.setProgress(false)
                    if (errorRes != -1) {
                        resetRentState()
                        view?.showScooterUnavailable()
                        view?.showMessage(errorRes)
                    } else {
                        view?.showMessage(R.string.error_cancel_reservation)
                    }
                }
            })
        }
    }

    fun showRentDialog() {
        view?.showRentDialog()
    }

    override fun onLocationUnavailable() {
        view?.showLocationUnavailable()
    }

    override fun onResolutionRequired(resolvable: ResolvableApiException) {
        view?.showResolvable(resolvable)
    }

    override fun onLocationError() {
        view?.showLocationError()
    }

    /**
     * Only the first call with lastLocation null loads the map. For example, a first call with
     * null gives loadMap true, but loadMapPreview(null) does nothing and lastLocation stays null,
     * so the next non-null fix still loads the preview.
     */
    fun onLocationUpdated(location: Location?) {
        // Only the first location fix loads the map preview
        val loadMap = lastLocation == null
        lastLocation = location

        if (loadMap) loadMapPreview(location)
    }

    private fun updateLocation(location: Location) {
        onLocationUpdated(location)
    }

    private fun recordUserEvent(parkingLot: ParkingLot, event: UserEvent.Type) {
        rentEventRecorder.record(parkingLot.lat, parkingLot.lng, event)
    }

    private fun startCountdown() {
        // Runs for 600000 ms, which is ten minutes, and calls onTick about every 1000 ms so the
        // view can show the time left.
        countDownTimer = object : CountDownTimer(600000, 1000) {
            override fun onFinish() {
                // On expiry the rent is released on the manager and the view goes back to Idle.
                currentUserManager.rentManager.releaseRent()
                view?.apply {
                    onReservationExpired()
                    setState(ScooterState.Idle())
                    resetReservationUi()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                view?.updateCountdown(millisUntilFinished)
            }

        }.apply {
            start()
        }
    }

    /**
     * Shared by cancel success and cancel error. It stops the countdown, passes true to the
     * sheet's a(), and puts the view back to Idle.
     */
    private fun resetRentState() {
        cancelCountdownTimer()
        updateBottomSheet(false)
        view?.apply {
            setState(ScooterState.Idle())
            resetReservationUi()
        }
    }

    /**
     * Any earlier fetch is disposed first. Progress is switched on at subscribe and off after the
     * request ends. Details are shown only when the response succeeds and its data is in a parking
     * lot; otherwise, and on error, the scooter is shown as unavailable.
     */
    private fun fetchScooterStatus() {
        scooterFetchSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        scooter?.let {
            val fetchScooterReq = apiManager.getScooter(it.id)
                    .doOnSubscribe {
                        view?.setProgress(true)
                    }
                    .doAfterTerminate {
                        view?.setProgress(false)
                    }

            scooterFetchSubscription = fetchScooterReq.subscribeBy(onError = { t ->
                view?.setProgress(false)
                Log.getStackTraceString(RxJava2Debug.getEnhancedStackTrace(t))
                view?.showScooterUnavailable()
            }, onNext = { response ->
                view?.setProgress(false)
                if (response.isSuccessful && response.body()?.data?.isInParkingLot == true) {
                    // The same response body is read three times here; the isInParkingLot check
                    // above has already shown that body and data are present.
                    view?.showScooterDetails(imageLoader, response.body()!!.data, response.body()!!.data.parkingLot)
                } else {
                    view?.showScooterUnavailable()
                }
            })
        }
    }

    /**
     * Only the flash success records a user event. Both error paths clear timeoutPending, show the
     * timeout, and drop any timeoutRunnable posted on the handler before they show a message.
     */
    private class ScooterFlashCallback(private val presenter: ParkingLotScooterPresenter) : RentService.ScooterCallback {
        override fun onScooterFlashed(scooter: Scooter) {
            presenter.view?.showMessage(R.string.rent_text_scooter_light_is_flashing_now)
            presenter.parkingLot?.let {
                presenter.recordUserEvent(it, UserEvent.Type.FLASH)
            }
        }

        override fun onFlashError(errorRes: Int) {
            presenter.timeoutPending = false
            presenter.view?.setTimeoutVisible(true)
            presenter.handler?.removeCallbacks(presenter.timeoutRunnable)
            // A resource id other than -1 also marks the scooter unavailable; otherwise only a
            // generic server error is shown.
            if (errorRes != -1) {
                presenter.view?.showMessage(errorRes)
                presenter.view?.showScooterUnavailable()
            } else {
                presenter.view?.showMessage(R.string.error_server_generic_error)
            }
        }

        /**
         * Messages are chosen in this order: the errorResponse flag, then a resource id other than
         * -1, then the server message, then a generic server error.
         */
        override fun onFlashFailed(errorResponse: Boolean, errorMessage: String?, errorRes: Int) {
            presenter.timeoutPending = false
            presenter.view?.setTimeoutVisible(true)
            presenter.handler?.removeCallbacks(presenter.timeoutRunnable)
            if (errorResponse) {
                presenter.view?.showMessage(R.string.error_connection_fail)
            } else if (errorRes != -1) {
                presenter.view?.showMessage(errorRes)
            } else {
                if (errorMessage != null) {
                    presenter.view?.showMessage(errorMessage)
                } else {
                    presenter.view?.showMessage(R.string.error_server_generic_error)
                }
            }
        }
    }

    /**
     * Holds a reference to the presenter and reaches its view, map renderer and countdown through
     * it.
     */
    private class ScooterReserveCallback(private val presenter: ParkingLotScooterPresenter) : RentService.ScooterReserveCallback {

        /**
         * The message is chosen in the same order as the other error callbacks. Then the view is
         * reset to Idle and the scooter is shown as unavailable.
         */
        override fun onReserveError(errorResponse: Boolean, errorMessage: String?, errorRes: Int) {
            when {
                errorResponse -> presenter.view?.showMessage(R.string.error_connection_fail)
                errorRes != -1 -> presenter.view?.showMessage(errorRes)
                errorMessage != null -> presenter.view?.showMessage(errorMessage)
                else -> presenter.view?.showMessage(R.string.error_reserve_scooter)
            }

            presenter.view?.apply {
                setProgress(false)
                setState(ScooterState.Idle())
                resetReservationUi()
                showScooterUnavailable()
            }
        }

        override fun onReserved(rent: Rent, scooter: Scooter) {
            presenter.view?.setProgress(false)
            presenter.parkingLot?.let {
                presenter.recordUserEvent(it, UserEvent.Type.RESERVE)
            }
            // The order of these calls matters: the sheet is set up and the view is put into the
            // Reserved state before the ten-minute countdown starts.
            presenter.updateBottomSheet(true)
            presenter.view?.showReservedScooter(scooter)
            presenter.mapRenderer?.highlightScooter(scooter)
            presenter.view?.setState(ScooterState.Reserved())
            presenter.startCountdown()

            // Defaults to true, so the confirmation is shown until this preference is stored as
            // false.
            val shouldShowConfirmReservation = presenter.preferenceManager.preferences.getBoolean("show_confirm_reservation", true)
            if (shouldShowConfirmReservation) {
                presenter.view?.showConfirmReservation(shouldShowConfirmReservation)
            }

            // Uses the first map image of the parking lot. When the parking lot, its images or its
            // maps are null or empty, the fallback string is passed instead.
            val mapUrl = presenter.parkingLot?.images?.maps?.firstOrNull() ?: ""
            presenter.view?.showMapImage(mapUrl)
        }

        /**
         * Unlike onReserveError, this always shows the fixed reserve error and ignores any server
         * detail.
         */
        override fun onReserveFailed() {
            presenter.view?.apply {
                setProgress(false)
                showMessage(R.string.error_reserve_scooter)
                setState(ScooterState.Idle())
                resetReservationUi()
                showScooterUnavailable()
            }
        }
    }
}
