/*
 * Drives the scooter-finding map. It loads scooters, parking lots and service-area geometries
 * through ApiManager, draws them with MapRenderer, and takes the user through selecting,
 * reserving, cancelling and renting a scooter via RentManager. Camera targets go into
 * cameraTargetSubject; while the ON_RESUME to ON_PAUSE subscription is active, that stream reloads
 * the area around each new target unless the user is renting. Location updates set location and
 * start the one-time initial camera move and load. Many methods read and replace shared state such
 * as scooters, parkingLots, scooterRadius, the reservation countdown and the flash flag. Most
 * callbacks return early or use safe calls on view, because detachView sets it to null on
 * ON_DESTROY.
 */
package com.lanvoza.findscooter

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.akaita.java.rxjava2debug.RxJava2Debug
import com.crashlytics.android.Crashlytics
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.lanvoza.R
import com.lanvoza.model.ApiManager
import com.lanvoza.model.AppConfig2
import com.lanvoza.model.CampaignManager
import com.lanvoza.model.CurrentUserManager
import com.lanvoza.model.EventTracker
import com.lanvoza.model.ImageLoader
import com.lanvoza.model.LocationHelper
import com.lanvoza.model.LocationHelper2
import com.lanvoza.model.MapService
import com.lanvoza.model.RegistrationManager
import com.lanvoza.model.RentManager
import com.lanvoza.model.RentService
import com.lanvoza.model.domain.Campaign
import com.lanvoza.model.domain.Directions
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Geometry
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PinnableItem
import com.lanvoza.model.domain.PopupFrequency
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentingState
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.ServiceArea
import com.lanvoza.model.domain.SsoResponse
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.User
import com.lanvoza.model.domain.UserEvent
import com.lanvoza.model.domain.UserRentState
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.helper.GeoUtils
import com.lanvoza.model.helper.RentEventRecorder
import com.lanvoza.model.maprenderer.MapArea
import com.lanvoza.model.maprenderer.MapRenderer
import com.lanvoza.model.maprenderer.MapState
import com.lanvoza.util.DateFormatter
import com.lanvoza.util.HtmlUtils
import com.lanvoza.view.map.GoogleMapUrlBuilder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import retrofit2.Response

/**
 * view is required to be non-null at construction and becomes null after detachView. Collaborators
 * are injected, and rentManager and campaignManager are nulled on destroy.
 */
class FindScooterPresenter(
    var userManager: CurrentUserManager,
    private val apiManager: ApiManager,
    private val imageLoader: ImageLoader,
    internal var rentEventRecorder: RentEventRecorder,
    var eventTracker: EventTracker,
    var zoomHelper: LocationHelper2,
    internal var registrationManager: RegistrationManager,
    var locationHelper: LocationHelper,
    internal var mapService: MapService,
    internal var campaignManager: CampaignManager?,
    private val appConfig: AppConfig2,
    var view: FindScooterView?
): LifecycleObserver {

    /**
     * Each Disposable holds the running subscription of one kind of request, so a new request of
     * that kind can dispose the old one first. parkingLotRequest is shared by the area parking-lot
     * load and the single parking-lot detail lookup, so starting either one cancels the other.
     */
    private var parkingLotRequest: Disposable? = null
    private var scooterListRequest: Disposable? = null
    private var directionsRequest: Disposable? = null
    internal var routeDisposable: Disposable? = null
    private var serviceAreaRequest: Disposable? = null
    private var ssoRequest: Disposable? = null
    private var searchNearbyRequest: Disposable? = null
    private var cameraChangeDisposable: Disposable? = null
    private var locationDisposable: Disposable? = null

    /**
     * Radius taken from the meta of the latest scooter list response. It stays 0 until a response
     * carries one, and searchRadius falls back to 1000 while it is not positive.
     */
    private var scooterRadius: Int = 0

    /**
     * Last tick value of the reservation countdown. It is reset to 0 when the timer finishes or is
     * cancelled. cancelRental derives the elapsed reservation seconds from it.
     */
    private var remainingReserveMillis: Long = 0

    var mapRenderer: MapRenderer? = null
    var googleMap: com.google.android.gms.maps.c? = null

    /**
     * Circle returned by the most recent drawRangeCircle(searchRadius()) call. Every full redraw
     * replaces it.
     */
    internal var rangeCircle: com.google.android.gms.maps.model.c? = null

    var zoom: Float = 0.toFloat()

    var geometries: List<Geometry>? = null

    internal var parkingLots: List<ParkingLot>? = null

    /**
     * Zoom level last seen by onCameraChanged, or seeded by onLocationUpdated. The next camera
     * change is logged as a zoom in or out by comparing against it.
     */
    internal var lastZoom: Float = 0.toFloat()
    private var countDownTimer: CountDownTimer? = null

    private var scooterInfoRequest: Disposable? = null

    var location: Location? = null

    var isGeometryEnabled: Boolean = false

    /**
     * Cleared, together with re-enabling the flash button, by flashResetRunnable, resetFlash and
     * both failure callbacks of FindScooterCallback.
     */
    internal var isFlashing: Boolean = false

    /**
     * Handler() with no arguments binds to the looper of the constructing thread, so the presenter
     * has to be created on a thread that has one. flashResetRunnable is removed through this
     * handler.
     */
    internal val handler = Handler()

    internal var flashResetRunnable = Runnable {
        isFlashing = false
        view?.setFlashButtonEnabled(true)
    }

    /**
     * Set to false while a parking-lot detail request is starting, so further parking-lot taps are
     * ignored. onParkingLotEnd sets it back to true, and a loaded, available lot sets it to the
     * view's showParkingLot result.
     */
    private var isParkingLotClickable: Boolean = true

    /**
     * Receives every camera target from onCameraChanged. The stream built in
     * startListeningMapCameraChange turns these targets into area reloads.
     */
    private var cameraTargetSubject: io.reactivex.m.b<LatLng> = io.reactivex.m.b.b()
    /**
     * Makes the initial camera move and load in onLocationUpdated run once. It is set only after
     * isReady holds, so location updates that arrive before the map is ready only store the
     * location.
     */
    @Volatile
    internal var isLocationInitialized: Boolean = false

    var rentManager: RentManager? = null

    /**
     * Latest scooter list from whichever load finished last, starting empty.
     * refreshNearbyScooters2, renderSelectedScooter and onOverTimeUser redraw markers from this
     * list.
     */
    internal var scooters: List<Scooter> = ArrayList()

    /**
     * rentManager is copied from userManager at construction. view must be non-null here or the !!
     * throws, and the presenter, a LifecycleObserver, is handed to an object reached from the
     * view's lifecycle owner.
     */
    init {
        this.rentManager = userManager.rentManager
        view!!.getLifecycleOwner().f().a(this)
    }

    /**
     * Shows nothing for an inactive campaign or without a view. Guests get the guest variant and
     * idle logged-in users get the image version; users in any other rent state see nothing.
     */
    internal fun showCampaign(campaign: Campaign) {
        if (campaign.isActive() && view != null) {
            if (userManager.isGuest()) {
                view?.showGuestCampaign(campaign)
            } else if (userManager.isIdle()) {
                view?.showCampaign(imageLoader, campaign)
            }
        }
    }

    /**
     * Passes mapAreas and the isAdvertisement predicate to a collections helper. A popup is shown
     * only when that helper returns a non-null area, the user is not a guest, the area's
     * activePeriod is active per GeoUtils, and the configured special event is enabled. The popup
     * is a PopupNews for the event URL with display type 1 and every-app-open frequency.
     */
    internal fun showAdvertisementPopup(mapAreas: List<MapArea>) {
        val advertisement = org.apache.commons.collections4.d.a(mapAreas) { mapArea -> isAdvertisement(mapArea) }

        if (!userManager.isGuest() && advertisement != null && GeoUtils.isActive(advertisement.activePeriod)) {
            // event popup
            if (appConfig.config.getSpecialEvent().isEnabled()) {
                val popupNews = PopupNews()
                popupNews.setWebUrl(appConfig.config.getSpecialEvent().getUrl())
                popupNews.displayType = 1
                popupNews.setFrequency(PopupFrequency.EVERY_TIME_APP_IS_OPENED)
                view?.showPopupNews(popupNews)
            }
        }
    }

    private fun isAdvertisement(mapArea: MapArea): Boolean {
        return mapArea.serviceArea.getType() == ServiceArea.AreaType.ADVERTISEMENT
    }

    /**
     * Runs on every ON_RESUME. It builds the camera-target stream, which drops targets while
     * renting, skips a target equal to the last one that passed, and calls loadAreaScooters on the
     * main thread. It also subscribes to location updates and refreshes the time plan display.
     * stopListeningMapCameraChange disposes both subscriptions on ON_PAUSE, so each resume creates
     * fresh ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startListeningMapCameraChange() {
        val subject = cameraTargetSubject
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.a()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")

        // The filter comes before distinctUntilChanged, so a dropped target never becomes the
        // comparison value. For example, targets A (idle), B (renting, dropped), A (idle) load A
        // only once, because the second A equals the last A that passed.
        cameraChangeDisposable = RxJavaPlugins.onAssembly(io.reactivex.e.e.d.c(subject, unit, scheduler))
                .filter { latLng -> shouldLoadForCamera(latLng) }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { latLng -> loadAreaScooters(latLng) }

        // Location updates are observed on the main thread, so onLocationUpdated can call view and
        // mapRenderer directly.
        locationDisposable = mapService.locationUpdates
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { newLocation -> onLocationUpdated(newLocation) }

        showHourlyPlanIfNeeded()
    }

    /**
     * The latLng argument is unused; only the rent state decides, so no area reloads happen while
     * userManager reports renting.
     */
    private fun shouldLoadForCamera(latLng: LatLng): Boolean {
        return !userManager.isRenting()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopListeningMapCameraChange() {
        // cameraChangeDisposable is dereferenced with !!, so this handler relies on ON_RESUME
        // having run before it.
        if (!cameraChangeDisposable!!.isDisposed) {
            cameraChangeDisposable!!.dispose()
        }
        if (locationDisposable != null && !locationDisposable!!.isDisposed) {
            locationDisposable!!.dispose()
        }
    }

    /**
     * Runs on ON_DESTROY. It stops the countdown and the scooter-info, parking-lot, scooter-list,
     * directions, route and search requests, releases rentManager, and disposes the campaign
     * request. It then nulls rentManager, campaignManager, mapRenderer and view. Later callbacks
     * find view null and mostly return. Methods that use rentManager!! or campaignManager!! must
     * not be called after this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachView() {
        view!!.hideLoading()
        cancelCountDown()
        cancelScooterInfoRequest()
        cancelNearbyRequest()
        cancelLocationRequest()

        if (directionsRequest != null && !directionsRequest!!.isDisposed) {
            directionsRequest!!.dispose()
        }

        if (routeDisposable != null && !routeDisposable!!.isDisposed) {
            routeDisposable!!.dispose()
        }

        if (searchNearbyRequest != null && !searchNearbyRequest!!.isDisposed) {
            searchNearbyRequest!!.dispose()
        }

        rentManager!!.release()

        val campaignManager = this.campaignManager!!
        // A campaign request that is already disposed is set to null instead of being disposed
        // again. The manager's field is cleared in every case.
        var campaignRequest = campaignManager.disposable
        if (campaignRequest != null) {
            if (campaignRequest.isDisposed) {
                campaignRequest = null
            }
            campaignRequest?.dispose()
        }
        campaignManager.disposable = null

        rentManager = null
        this.campaignManager = null
        mapRenderer = null
        view = null
    }

    /**
     * Fetches only parking lots around latLng, and only for idle non-guest users. The previous
     * parking-lot request is disposed first, and coordinates are narrowed to Float for the API.
     */
    private fun loadScootersNear(latLng: LatLng) {
        if (userManager.isIdle() && !userManager.isGuest()) {
            cancelNearbyRequest()
            parkingLotRequest = apiManager.getParkingLots(latLng.latitude.toFloat(), latLng.longitude.toFloat())
                    .subscribe(
                            { response -> onParkingLotsLoaded(response) },
                            { e -> reportError(e) })
        }
    }

    /**
     * The list is stored even when empty, but parking-lot markers on the operation layer are
     * replaced only for a non-empty list. An empty response therefore empties parkingLots while
     * the old markers stay on the map until the next full redraw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onParkingLotsLoaded(response: Response<*>) {
        if (response.isSuccessful && response.body() != null) {
            val parkingLots = (response.body() as ListResult<ParkingLot>).getData()
            this.parkingLots = parkingLots
            if (!parkingLots.isEmpty()) {
                val renderer = mapRenderer
                if (renderer != null) {
                    renderer.removeMarkers(MapRenderer.Layer.OPERATION, ParkingLot::class.java)
                    mapRenderer!!.addMarkers(MapRenderer.Layer.OPERATION, parkingLots)
                }
            }
        }
    }

    /**
     * Sends the RxJava2Debug-enhanced stack trace of a failed parking-lot load to Crashlytics. The
     * user sees no message.
     */
    private fun reportError(throwable: Throwable) {
        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        javaClass.simpleName
        Log.getStackTraceString(e)
        Crashlytics.logException(e)
    }

    /**
     * Fetches service-area geometries for a point, replacing any request still running. On
     * success, geometries is always stored but drawn only when a renderer exists, geometry is
     * enabled and area settings are visible. On an HTTP error, the parsed error's message resource
     * is shown unless the error is ignorable. On a transport failure, a timeout shows a connection
     * message and anything else shows a generic error.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadNearbyScooters(latitude: Double, longitude: Double) {
        if (serviceAreaRequest != null && !serviceAreaRequest!!.isDisposed) {
            serviceAreaRequest!!.dispose()
        }

        serviceAreaRequest = apiManager.getServiceAreas(latitude, longitude)
                .subscribe({
                    if (it.isSuccessful && it.body() != null) {
                        geometries = (it.body() as ListResult<Geometry>).getData()
                        if (mapRenderer != null && isGeometryEnabled && mapRenderer!!.areaSettings.isVisible()) {
                            mapRenderer!!.drawGeometries((it.body() as ListResult<Geometry>).getData())
                            return@subscribe
                        }
                    } else {
                        val errorBody = it.errorBody()
                        if (errorBody != null) {
                            // errorBody.string() reads the body, which can be read only once. Here
                            // parsing uses ApiManager's Gson, while logError uses a new Gson.
                            val error = ErrorResponse.jsonToErrorResponse(apiManager.gson, errorBody.string()).getError()
                            if (error.isIgnorable() || view == null) {
                                return@subscribe
                            }
                            if (error.hasMessageRes()) {
                                view?.showMessage(error.getMessageRes(), false)
                            } else {
                                view?.showMessage(R.string.error_server_generic_error, false)
                            }
                        } else if (view != null) {
                            view?.showMessage(R.string.error_server_generic_error, false)
                        }
                    }
                },
                        {
                            if (view != null) {
                                if (it is SocketTimeoutException) {
                                    view?.showMessage(R.string.error_connection_fail, false)
                                } else {
                                    view?.showMessage(R.string.error_server_generic_error, false)
                                }
                            }
                        })
    }

    /**
     * Handles an area load from the camera stream. It always stores the list and any meta radius,
     * then stops if latLng no longer equals the target read through googleMap. For a match, it
     * warns on an empty list. If a scooter marker is selected, that scooter is redrawn when its id
     * is still in the new list, and the selection is reset otherwise. With no scooter selected,
     * the whole operation layer is redrawn.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onScootersLoaded(latLng: LatLng, scooterListResult: Response<*>) {
        if (scooterListResult.isSuccessful && scooterListResult.body() != null) {
            val list = (scooterListResult.body() as ListResult<Scooter>).getData().also {
                scooters = it
            }
            if ((scooterListResult.body() as ListResult<Scooter>).getMeta() != null) {
                scooterRadius = (scooterListResult.body() as ListResult<Scooter>).getMeta()!!.getRadius()
            }

            if (latLng != googleMap!!.a().target) {
                return
            }

            if (list.isEmpty()) {
                view?.showMessage(R.string.scooter_not_found, false)
            }

            val renderer = mapRenderer
            if (renderer != null) {
                val selected = renderer.selectedMarker
                if (selected != null && selected.item is Scooter) {
                    val scooterInfo = selected.item as Scooter
                    var hasAlready = false

                    // return@forEach ends only the current lambda call, so the scan continues
                    // after a match. hasAlready simply stays true.
                    list.forEach {
                        if (it.getId().equals(scooterInfo.getId())) {
                            hasAlready = true
                            return@forEach
                        }
                    }

                    if (hasAlready) {
                        renderSelectedScooter(scooterInfo)
                    } else {
                        resetSelection()
                    }
                } else {
                    refreshNearbyScooters2()
                }
            }
        }
    }

    /**
     * Shows a generic error and reports the enhanced trace to Crashlytics. The safe call skips the
     * message when the view is gone.
     */
    private fun onScooterListError(throwable: Throwable) {
        view?.showMessage(R.string.error_server_generic_error, true)
        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        Log.getStackTraceString(e)
        Crashlytics.logException(e)
    }

    /**
     * Does nothing until location is known. Any running scooter list request is disposed, because
     * scooterListRequest is shared with loadScootersAt and loadAreaScooters, and a new load is
     * started at the current location.
     */
    internal fun loadCurrentLocationScooters() {
        if (location != null) {
            cancelLocationRequest()
            scooterListRequest = apiManager.getScooters(
                    location!!.latitude.toFloat(),
                    location!!.longitude.toFloat()
            ).subscribe(
                    { onScooterListResult(it) }

            ) {
                val e = RxJava2Debug.getEnhancedStackTrace(it)
                Log.getStackTraceString(e)
                Crashlytics.logException(e)
                if (view != null) {
                    view?.showMessage(R.string.error_server_generic_error, false)
                }
            }
        }
    }

    /**
     * On success, it first starts a user info fetch whose result goes to onUserInfo; fetch
     * failures are ignored. Then, only for idle users, it stores the scooter list and radius and
     * warns when the list is empty. The isIdle check runs right after starting the fetch. An HTTP
     * error body is passed to logError.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onScooterListResult(scooterListResult: Response<*>) {
        if (scooterListResult.isSuccessful && scooterListResult.body() != null) {

            userManager.fetchUserInfo(object : CurrentUserManager.UserInfoListener {
                override fun onUserLoaded(user: User, userRentState: UserRentState?) {
                    onUserInfo(user, userRentState)
                }

                override fun onLoadFailed(networkError: Boolean) {
                }
            })
            if (!userManager.isIdle()) {
                return
            }

            scooters = (scooterListResult.body() as ListResult<Scooter>).getData()
            if (scooters.isEmpty()) {
                view?.showMessage(R.string.scooter_not_found, false)
            }
            if ((scooterListResult.body() as ListResult<Scooter>).getMeta() != null) {
                scooterRadius = (scooterListResult.body() as ListResult<Scooter>).getMeta()!!.getRadius()
            }
        } else if (scooterListResult.errorBody() != null) {
            logError(scooterListResult.errorBody()!!.string())
        }
    }

    /**
     * Only reports the current location to the server, for a loaded user who is verified and
     * canRent, with a known location. Result and error are both discarded and the Disposable is
     * not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun refreshNearbyScooters() {
        val user = userManager.user ?: return

        if (location != null && user.isVerified() && userManager.canRent()) {
            apiManager.updateLocation(location!!.latitude, location!!.longitude).subscribe(
                    { this.ignoreResult(it) },
                    { this.ignoreError(it) })
        }
    }

    /**
     * Routes the fresh rent state. NO_RENTING hides an expired time plan or shows the current one.
     * RESERVING restores the reservation. OVER_TIME stops the countdown, replays a camera change
     * at the current location and returns to idle. A null state clears rentManager and returns to
     * idle, and other states change nothing here. Every path ends by reporting the location
     * through refreshNearbyScooters.
     */
    private fun onUserInfo(userInfo: User, userRentState: UserRentState?) {
        if (view != null) {
            view?.showUser(userInfo)
        }

        if (userRentState != null) {
            when (userRentState.getState()) {
                RentingState.NO_RENTING -> {
                    if (userInfo.isTimePlanExpired()) {
                        view?.hideTimePlan()
                    } else {
                        showHourlyPlan(userInfo.timePlan!!)
                    }
                }
                RentingState.RESERVING -> onReserving(userRentState)
                RentingState.OVER_TIME -> {
                    cancelCountDown()
                    if (location != null) {
                        // A null CameraPosition feeds the target into the camera stream and logs
                        // the move, but skips the zoom logging in onCameraChanged.
                        onCameraChanged(LatLng(location!!.latitude, location!!.longitude), null)
                    }
                    onOverTimeUser(userInfo)
                }
                else -> {
                }
            }
        } else {
            rentManager?.clear()
            onOverTimeUser(userInfo)
        }
        refreshNearbyScooters()
    }

    /**
     * Acts only when userManager also reports reserving. The marker is placed at the rent state's
     * coordinates, and the reserving view is shown only when both the renderer and the current
     * scooter exist. The countdown starts in any case from the time string in seconds: "120" gives
     * 120000 ms, and a non-numeric string throws NumberFormatException.
     */
    internal fun onReserving(userRentState: UserRentState) {
        if (userManager.isReserving()) {
            val latLng = LatLng(userRentState.getLatitude(), userRentState.getLongitude())
            val currentScooter = userManager.rentManager.currentScooter
            val renderer = mapRenderer
            if (renderer != null && currentScooter != null) {
                renderer.showScooterMarker(MapRenderer.Layer.OPERATION, currentScooter, latLng)
                mapRenderer!!.focusScooter(currentScooter)
                view?.showReservingState(latLng, userRentState, zoomHelper.getDefaultZoom())
            }
            startCountDown(Integer.parseInt(userRentState.getTime()) * 1000)
            cancelNearbyRequest()
        }
    }

    /**
     * Returns the map and view to idle. Scooter markers are replaced from scooters, the range
     * circle is redrawn, and selection and overlays are cleared. The reserve button is enabled
     * only for verified non-guest users whose payment status is not UNPAID; otherwise its current
     * state is kept.
     */
    internal fun onOverTimeUser(userInfo: User) {
        val renderer = mapRenderer
        if (renderer != null) {
            renderer.removeMarkers(MapRenderer.Layer.OPERATION, Scooter::class.java)
            renderer.addMarkers(MapRenderer.Layer.OPERATION, scooters)
            rangeCircle = renderer.drawRangeCircle(searchRadius())
            renderer.unselectMarker(MapRenderer.Layer.OPERATION)
            renderer.clearOverlays()
        }
        val view = this.view
        if (view != null) {
            if (userInfo.isVerified() && userInfo.getPaymentStatus() != User.PaymentStatus.UNPAID && !userManager.isGuest()) {
                view.setReserveButtonEnabled(true)
            }
            view.showIdleState()
            view.setSearchButtonVisible(true)
        }
    }

    /**
     * Formats the plan's end time with a fixed year/month/day hour:minute pattern, then passes the
     * plan name and that text to the view.
     */
    private fun showHourlyPlan(timePlan: TimePlan) {
        val endTime = DateFormatter.format(timePlan.getUseEndAt(), "yyyy/MM/dd HH:mm")

        view?.showTimePlan(timePlan.getName(), endTime)
    }

    /**
     * Ignores taps from logged-in users who are not idle and from suspended users. It then
     * branches on the type of marker.f(). A ParkingLot starts a detail request unless one is
     * already starting. A Scooter is selected on the operation layer and its details are loaded. A
     * MapArea is handed to the renderer. Only a null marker, a scooter tap or an unrecognised item
     * reaches the final line that shows the action buttons.
     */
    fun onMarkerSelected(marker: com.google.android.gms.maps.model.d?) {
        if ((userManager.isLoggedIn() && !userManager.isIdle()) || (userManager.user != null && userManager.user!!.isSuspended())) {
            return
        }

        if (marker != null) {
            if (marker.f() is ParkingLot) {
                if (!isParkingLotClickable) {
                    return
                }

                if (mapRenderer != null) {
                    val view = this.view
                    if (view != null) {
                        // Action buttons are hidden and the selection dropped only when both
                        // renderer and view exist. The detail request starts either way.
                        view.setActionButtonsVisible(false)
                        mapRenderer!!.unselectMarker(MapRenderer.Layer.OPERATION)
                    }
                }

                cancelNearbyRequest()
                val parkingLot = marker.f() as ParkingLot
                parkingLotRequest = apiManager.getParkingLot(parkingLot.getId())
                        .doOnSubscribe { onParkingLotStart(it) }
                        .a { onParkingLotEnd() }
                        .subscribe(
                                { onParkingLotInfoLoaded(it) },
                                { onParkingLotInfoError(it) })
                return
            } else if (marker.f() is Scooter) {
                val renderer = mapRenderer
                if (renderer != null && view != null) {
                    val layer = MapRenderer.Layer.OPERATION
                    var found = false
                    // Selection happens inline, only when the operation layer is visible and the
                    // tapped marker differs from the current one, compared through b(). Tapping
                    // the already selected marker just shows the action buttons.
                    if (renderer.isLayerVisible(layer)) {
                        val current = renderer.selectedMarker
                        if (current == null || current.marker.b() != marker.b()) {
                            var position: MapState? = null
                            if (marker.f() != null) {
                                // A PinnableItem is looked up by item; anything else is looked up
                                // under marker.d().
                                position = if (marker.f() is PinnableItem) {
                                    renderer.findMarker(layer, marker.f() as PinnableItem)
                                } else {
                                    renderer.layers[layer]?.markers?.get(marker.d())
                                }
                            }
                            // When no MapState exists, a new one is stored under the item's title.
                            // That step casts to PinnableItem, so a non-pinnable item here would
                            // throw ClassCastException.
                            if (position == null) {
                                val title = (marker.f() as PinnableItem).getTitle()
                                position = MapState(marker)
                                renderer.layers[layer]?.markers?.put(title, position)
                            }
                            // A disabled MapState is not selected, and then neither the scooter
                            // card nor the detail request follows.
                            if (!position.disabled) {
                                position.selected = true
                                renderer.markerStyler.highlight(renderer.map, position.marker)
                                renderer.selectedMarker = position
                                StringBuilder("selectMarker: ").append(position.key).append(" , id = ").append(position)
                                found = true
                            }
                        }
                    }
                    if (found) {
                        view?.onScooterMarkerSelected()
                        showRentingScooter(marker, marker.f() as Scooter)
                    }
                }
            } else if (marker.f() is MapArea) {
                if (mapRenderer != null) {
                    mapRenderer!!.onMapAreaClick()
                }
                return
            }
        }

        view?.setActionButtonsVisible(true)
    }

    /**
     * For idle users only, rebuilds the operation layer from scratch. It redraws the range circle,
     * clears overlays, route, selection and the layer, and re-adds stored scooters and parking
     * lots. When geometry is enabled, it redraws stored geometries if area settings are visible
     * and calls the area highlight and hint methods with no scooter.
     */
    internal fun refreshNearbyScooters2() {
        if (userManager.isIdle()) {
            val renderer = mapRenderer
            if (renderer != null) {
                rangeCircle = renderer.drawRangeCircle(searchRadius())
                renderer.clearOverlays()
                renderer.clearRoute()
                renderer.unselectMarker(MapRenderer.Layer.OPERATION)
                renderer.clearLayer(MapRenderer.Layer.OPERATION)

                renderer.addMarkers(MapRenderer.Layer.OPERATION, scooters)
                renderer.addMarkers(MapRenderer.Layer.OPERATION, parkingLots)

                if (isGeometryEnabled) {
                    if (renderer.areaSettings.isVisible()) {
                        val geometries = this.geometries
                        if (geometries != null) {
                            renderer.drawGeometries(geometries)
                        }
                    }
                    renderer.highlightAreasFor(null as Scooter?)
                    renderer.showAreaHintsFor(null as Scooter?)
                }
            }
        }
    }

    /**
     * Same rebuild as refreshNearbyScooters2, but without the idle check and without clearing
     * overlays or selection. It focuses info, shows its marker plus its parking lot's marker when
     * it is in one, and passes info to the area highlight and hint methods.
     */
    private fun renderSelectedScooter(info: Scooter) {
        val renderer = mapRenderer
        if (renderer != null) {
            rangeCircle = renderer.drawRangeCircle(searchRadius())
            renderer.focusScooter(info)
            renderer.clearRoute()
            renderer.clearLayer(MapRenderer.Layer.OPERATION)
            renderer.addMarkers(MapRenderer.Layer.OPERATION, scooters)
            renderer.addMarkers(MapRenderer.Layer.OPERATION, parkingLots)
            renderer.showScooterMarker(MapRenderer.Layer.OPERATION, info, null)

            if (info.isInParkingLot()) {
                renderer.addMarker(MapRenderer.Layer.OPERATION, info.getParkingLot())
            }

            if (isGeometryEnabled) {
                if (renderer.areaSettings.isVisible()) {
                    val areas = geometries
                    if (areas != null) {
                        renderer.drawGeometries(areas)
                    }
                }
                renderer.highlightAreasFor(info)
                renderer.showAreaHintsFor(info)
            }
        }
    }

    /**
     * Acts only for idle non-guest users with a loaded user and a view. An unexpired HOURLY_PLAN
     * is shown and any other case hides the time plan display, whereas onUserInfo shows any
     * unexpired plan regardless of type.
     */
    internal fun showHourlyPlanIfNeeded() {
        if (userManager.isIdle() && !userManager.isGuest()) {
            val user = userManager.user
            if (user != null && view != null) {
                if (!user.isTimePlanExpired() && user.timePlan != null && user.timePlan!!.getType() == TimePlan.AreaType.HOURLY_PLAN) {
                    showHourlyPlan(user.timePlan!!)
                } else {
                    view?.hideTimePlan()
                }
            }
        }
    }

    /**
     * Disposes only parkingLotRequest. Scooter list requests are cancelled separately by
     * cancelLocationRequest.
     */
    internal fun cancelNearbyRequest() {
        if (parkingLotRequest != null && !parkingLotRequest!!.isDisposed) {
            parkingLotRequest!!.dispose()
        }
    }

    /**
     * Runs when the parking-lot detail request is subscribed. It hides the scooter card and blocks
     * further parking-lot taps until isParkingLotClickable is set again.
     */
    private fun onParkingLotStart(disposable: Disposable?) {
        if (view != null) {
            view?.hideScooterCard()
            view?.showLoading()
        }
        isParkingLotClickable = false
    }

    private fun onParkingLotEnd() {
        view?.hideLoading()
        isParkingLotClickable = true
    }

    /**
     * An available lot is shown, and the view's boolean result decides whether more parking-lot
     * taps are accepted; it is false if the view is gone. An unavailable lot shows a no-scooter
     * message, and error bodies go to logError.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onParkingLotInfoLoaded(parkingLotInfo: Response<*>) {
        if (view == null) {
            return
        }

        view?.hideLoading()
        if (parkingLotInfo.isSuccessful && parkingLotInfo.body() != null) {
            val parkingLot = (parkingLotInfo.body() as SingleResult<ParkingLot>).getData()
            if (parkingLot.isAvailable()) {
                val show = view?.showParkingLot(parkingLot) ?: false
                isParkingLotClickable = show
            } else {
                view?.showMessage(R.string.parking_space_no_scooter_for_rent, true)
            }
        } else if (parkingLotInfo.errorBody() != null) {
            logError(parkingLotInfo.errorBody()!!.string())
        }
    }

    /**
     * Shows a generic error when a view exists and always reports the enhanced trace to
     * Crashlytics.
     */
    private fun onParkingLotInfoError(throwable: Throwable) {
        if (view != null) {
            view?.hideLoading()
            view?.showMessage(R.string.error_server_generic_error, true)
        }
        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        Log.getStackTraceString(e)
        Crashlytics.logException(e)
    }

    /**
     * Logs the scooter click, then replaces any running scooter-info request (shared with search)
     * with a detail fetch by scooter id. When geometry is enabled and area settings are visible,
     * it also reloads service areas at marker.c()'s latitude and longitude.
     */
    private fun showRentingScooter(marker: com.google.android.gms.maps.model.d, scooter: Scooter) {
        val scooterId = scooter.getId()
        eventTracker.logScooterClick(userManager.userId, this.location, scooter)
        cancelScooterInfoRequest()
        scooterInfoRequest = apiManager.getScooter(scooterId)
                .doOnSubscribe { onScooterInfoRequestStart(marker, it) }
                .a { onScooterInfoRequestEnd() }
                .subscribe(
                        { onScooterInfoLoaded(marker, it) },
                        { onScooterInfoError(it) })
        if (isGeometryEnabled) {
            val renderer = mapRenderer
            if (renderer != null && renderer.areaSettings.isVisible()) {
                loadNearbyScooters(marker.c().latitude, marker.c().longitude)
            }
        }
    }

    private fun onScooterInfoRequestStart(marker: com.google.android.gms.maps.model.d, disposable: Disposable?) {
        view?.showLoading()
        // liveReload is false, so the stored scooters and radius are updated without a redraw. The
        // new list is drawn when onScooterInfoLoaded calls renderSelectedScooter.
        loadScootersAt(marker.c().latitude.toFloat(), marker.c().longitude.toFloat(), false)
    }

    private fun onScooterInfoRequestEnd() {
        view?.hideLoading()
    }

    /**
     * Returns when the view is gone or the body's data is null. Otherwise it passes the detailed
     * scooter to marker.a, shows its title, redraws the map around it, moves the camera to it and
     * shows its info. Error bodies go to logError.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onScooterInfoLoaded(marker: com.google.android.gms.maps.model.d, result: Response<*>) {
        val view = this.view ?: return

        view.hideLoading()
        if (result.isSuccessful && result.body() != null) {
            if ((result.body() as SingleResult<Scooter>).getData() == null) {
                return
            }
            val info = (result.body() as SingleResult<Scooter>).getData()
            marker.a(info)
            val title = info.getDisplayName()
            info.getStyles().getColor()
            view.showScooterTitle(title)
            renderSelectedScooter(info)
            view.moveCamera(info.getLatLng())
            view.showScooterInfo(info)
        } else if (result.errorBody() != null) {
            logError(result.errorBody()!!.string())
        }
    }

    /**
     * The selection is reset and the idle map redrawn even when the view is gone. The failure is
     * reported to Crashlytics.
     */
    private fun onScooterInfoError(throwable: Throwable) {
        if (view != null) {
            view?.hideLoading()
            view?.showMessage(R.string.error_get_scooter_info, false)
        }
        resetSelection()
        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        Log.getStackTraceString(e)
        Crashlytics.logException(e)
    }

    /**
     * Needs a loaded user (the !! throws otherwise) who is verified and canRent, plus a selected
     * scooter marker. Without a location it asks for GPS access. A non-flash tap on a scooter that
     * needsConfirmation shows the confirmation and stops, but only if a view exists. Every other
     * case goes straight to cancelReservation.
     */
    fun onRentClick(isFlash: Boolean) {
        if (userManager.user!!.isVerified() && userManager.canRent()) {
            val renderer = mapRenderer
            if (renderer != null) {
                val selected = renderer.selectedMarker
                if (selected != null && selected.item != null && selected.item is Scooter) {
                    if (location == null) {
                        view?.showMessage(R.string.dialog_access_gps, false)
                        return
                    }
                    val info = selected.item as Scooter
                    if (!isFlash && info.needsConfirmation()) {
                        val view = this.view
                        if (view != null) {
                            view.showRentConfirmation(userManager.userId)
                            return
                        }
                    }

                    cancelReservation(info)
                }
            }
        }
    }

    /**
     * Calls rentManager.reserve for scooter. On success it records RESERVE, updates the view,
     * starts a 600000 ms countdown ticking every 1000 ms, and resets the flash state. It then
     * redraws only the reserved scooter at the previously selected marker's position, calls
     * a(false) on the renderer's range circle, and requests a route. On failure it reloads
     * scooters at the map target and shows a message.
     */
    private fun cancelReservation(scooter: Scooter) {
        eventTracker.logReserveClick(userManager.userId, location, scooter)
        if (view != null) {
            view?.hideTimePlan()
            view?.showLoading()
        }

        rentManager!!.reserve(scooter, object : RentService.ScooterReserveCallback {
            override fun onReserved(rent: Rent, scooter: Scooter) {
                if (view == null) {
                    return
                }

                view?.hideLoading()

                // The selection from onRentClick, if still in place, supplies the marker
                // position.
                val selected = mapRenderer?.selectedMarker
                val info = scooter

                recordUserEvent(UserEvent.UserEventType.RESERVE)

                view?.setReserveButtonEnabled(false)
                view?.showReservation()
                view?.hideLoading()
                view?.onReserved()

                startCountDown(600000)
                resetFlash()

                if (mapRenderer != null) {
                    // latlng is null when no marker was selected, and showScooterMarker then
                    // receives null.
                    val latlng = selected?.marker?.c()
                    mapRenderer!!.clearLayer(MapRenderer.Layer.OPERATION)
                    mapRenderer!!.showScooterMarker(MapRenderer.Layer.OPERATION, info, latlng)
                    mapRenderer!!.focusScooter(info)

                    val circle = mapRenderer!!.rangeCircle
                    circle?.a(false)

                    view?.showReservedScooter(info, userManager.userId)
                }

                cancelNearbyRequest()
                // loadRouteToSelectedScooter does nothing unless selectedMarker(), location,
                // mapRenderer and view are all non-null at this point.
                loadRouteToSelectedScooter()
            }

            override fun onFailure(connectError: Boolean, errorResponse: String?, errorCode: Int) {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                refreshAfterReserveFailure()

                if (connectError) {
                    // The priority is the same as in FindScooterCallback: connection failure, then
                    // a known errorCode, then the response text, then the reservation-specific
                    // fallback.
                    view?.showMessage(R.string.error_connection_fail, true)
                } else if (errorCode != -1) {
                    view?.showMessage(errorCode, true)
                } else if (!TextUtils.isEmpty(errorResponse)) {
                    view?.showMessageText(errorResponse!!, true)
                } else {
                    view?.showMessage(R.string.error_reserve_scooter, true)
                }
            }

            override fun onError() {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                refreshAfterReserveFailure()
                view?.showMessage(R.string.error_reserve_scooter, true)
            }
        })
    }

    /**
     * Cancels the reservation through rentManager. If isFlash is true and a scooter is still
     * selected, success reopens that scooter's card, stops the countdown and restores the buttons.
     * Otherwise it resets to idle and refreshes the time plan display.
     */
    fun cancelRental(isFlash: Boolean) {
        view?.showLoading()
        rentManager!!.cancelReservation(object : RentService.ScooterCancelCallback {
            override fun onCancelled() {
                if (view == null) {
                    return
                }

                val tracker = eventTracker
                val userId = userManager.userId
                val remainingMillis = remainingReserveMillis
                val bundle = Bundle()
                bundle.putString(tracker.keyUserId, userId)
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(600000L)
                val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis)
                StringBuilder("total time = ").append(totalSeconds).append(", amount time = ").append(remainingSeconds)
                // Elapsed seconds are 600 minus the whole seconds left; for example, 450000 ms
                // left gives 600 - 450 = 150. toSeconds truncates, so 449500 ms gives 151. If the
                // countdown was already cancelled, remainingReserveMillis is 0 and 600 is logged.
                bundle.putString(tracker.keyElapsedSeconds, (totalSeconds - remainingSeconds).toString())
                tracker.logEvent("rent_scooter_click_cancel", bundle)

                view?.hideLoading()
                if (isFlash && mapRenderer != null) {
                    val selected = mapRenderer!!.selectedMarker
                    if (selected != null && selected.item is Scooter) {
                        val info = selected.item as Scooter
                        showRentingScooter(selected.marker, info)
                        cancelCountDown()
                        view?.setReserveButtonEnabled(true)
                        view?.setSearchButtonVisible(true)
                        view?.showScooterActions()
                        return
                    }
                }
                resetAndRefresh()
                showHourlyPlanIfNeeded()
            }

            override fun onFailure(connectError: Boolean, body: String?, errorCode: Int) {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                if (connectError) {
                    view?.showMessage(R.string.error_connection_fail, true)
                } else if (errorCode != -1) {
                    view?.showMessage(errorCode, true)
                } else if (!TextUtils.isEmpty(body)) {
                    view?.showMessageText(body!!, true)
                } else {
                    view?.showMessage(R.string.error_cancel_reservation, true)
                }
            }

            override fun onError(errorCode: Int) {
                if (view != null) {
                    view?.hideLoading()
                    // Only a known errorCode also resets to idle. A code of -1 keeps the
                    // reservation view and shows the cancel error.
                    if (errorCode != -1) {
                        view?.showMessage(errorCode, true)
                        resetAndRefresh()
                    } else {
                        view?.showMessage(R.string.error_cancel_reservation, true)
                    }
                }
            }
        })
    }

    /**
     * Needs a location, otherwise it asks for GPS access. It logs the click with rentManager's
     * current scooter and starts the rental. Success stops the reservation countdown, records RENT
     * and hands the scooter to the view.
     */
    fun startRent() {
        if (location == null) {
            if (view != null) {
                view?.showMessage(R.string.dialog_access_gps, false)
            }
            return
        }

        view?.showLoading()

        eventTracker.logRentClick(userManager.userId, location, rentManager!!.currentScooter)

        rentManager!!.rent(object : RentService.ScooterRentCallback {
            override fun onRented(scooter: Scooter) {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                cancelCountDown()
                recordUserEvent(UserEvent.UserEventType.RENT)
                view?.onRentStarted(scooter)
            }

            override fun onFailure(connectError: Boolean, errorResponse: String?, errorCode: Int) {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                if (connectError) {
                    view?.showMessage(R.string.error_connection_fail, true)
                } else if (errorCode != -1) {
                    view?.showMessage(errorCode, true)
                } else if (!TextUtils.isEmpty(errorResponse)) {
                    view?.showMessageText(errorResponse!!, true)
                } else {
                    view?.showMessage(R.string.error_rent_scooter, true)
                }
            }

            override fun onError() {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                view?.showMessage(R.string.error_rent_scooter, true)
            }

            // Two plans are shown when pricingPlan exists, only the promotion plan when that alone
            // exists, and nothing beyond hiding the loader when both are null.
            override fun onPricingPlanRequired(unreserveRule: PricingPlan, pricingPlan: PricingPlan?, activityPromotionTimePlan: TimePlan?) {
                if (view == null) {
                    return
                }
                view?.hideLoading()
                if (pricingPlan != null) {
                    view?.showPricingPlans(unreserveRule, pricingPlan, activityPromotionTimePlan)
                } else if (activityPromotionTimePlan != null) {
                    view?.showPricingPlan(unreserveRule, activityPromotionTimePlan)
                }
            }
        })
    }

    /**
     * Cancels any existing timer first, so only one runs at a time. Each tick stores the remaining
     * time and updates the view. On finish it reports expiry if userManager still says reserving,
     * then always clears the rent manager, redraws the idle map, drops the selection and
     * re-enables reserve. The redraw happens only if userManager reports idle at that moment.
     */
    private fun startCountDown(millisInFuture: Int) {
        cancelCountDown()

        countDownTimer = object : CountDownTimer(millisInFuture.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (view == null) {
                    return
                }

                remainingReserveMillis = millisUntilFinished
                view?.updateCountDown(millisUntilFinished)
            }

            override fun onFinish() {
                if (view == null) {
                    return
                }
                remainingReserveMillis = 0
                if (userManager.isReserving()) {
                    view?.onReservationExpired()
                }

                userManager.rentManager.clear()
                refreshNearbyScooters2()
                clearNearby()
                view?.setReserveButtonEnabled(true)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * remainingReserveMillis is reset only when a timer existed. Nulling the field makes repeated
     * calls harmless.
     */
    internal fun cancelCountDown() {
        if (countDownTimer != null) {
            remainingReserveMillis = 0
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * True once both the map and a location are set. It gates the one-time setup in
     * onLocationUpdated.
     */
    internal val isReady: Boolean
        get() = googleMap != null && location != null

    /**
     * Shares scooterListRequest with the other list loads, so starting this load cancels them. A
     * failure shows the scooter-info error and is reported to Crashlytics.
     */
    private fun loadScootersAt(latitude: Float, longitude: Float, liveReload: Boolean) {
        cancelLocationRequest()
        scooterListRequest = apiManager.getScooters(latitude, longitude).subscribe({
            onScootersAtLoaded(liveReload, it)
        }) {
            if (view != null) {
                view?.showMessage(R.string.error_get_scooter_info, false)
            }
            val e = RxJava2Debug.getEnhancedStackTrace(it)
            Log.getStackTraceString(e)
            Crashlytics.logException(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onScootersAtLoaded(liveReload: Boolean, response: Response<*>) {
        if (response.isSuccessful && response.body() != null) {
            scooters = (response.body() as ListResult<Scooter>).getData()
            if ((response.body() as ListResult<Scooter>).getMeta() != null) {
                scooterRadius = (response.body() as ListResult<Scooter>).getMeta()!!.getRadius()
            }

            // Only a liveReload caller, such as refreshAfterReserveFailure, redraws the map here.
            // A selection-time load only refreshes the stored data.
            if (liveReload) {
                refreshNearbyScooters2()
            }
        }
    }

    /**
     * Called from the camera stream. It replaces the scooter list request with one for latLng and
     * also starts a parking-lot load there. The two responses are handled independently.
     */
    private fun loadAreaScooters(latLng: LatLng) {
        cancelLocationRequest()
        scooterListRequest = apiManager.getScooters(latLng.latitude.toFloat(), latLng.longitude.toFloat())
                .subscribe(
                        { onScootersLoaded(latLng, it) },
                        { onScooterListError(it) })
        loadScootersNear(latLng)
    }

    internal fun cancelLocationRequest() {
        if (scooterListRequest != null && !scooterListRequest!!.isDisposed) {
            scooterListRequest!!.dispose()
        }
    }

    /**
     * Hides the scooter card, redraws the idle map (for idle users only) and drops any marker
     * selection.
     */
    fun resetSelection() {
        view?.hideScooterCard()
        refreshNearbyScooters2()
        clearNearby()
    }

    internal fun clearNearby() {
        if (mapRenderer != null) {
            mapRenderer!!.unselectMarker(MapRenderer.Layer.OPERATION)
        }
    }

    private fun cancelScooterInfoRequest() {
        if (scooterInfoRequest != null && !scooterInfoRequest!!.isDisposed) {
            scooterInfoRequest!!.dispose()
        }
    }

    /**
     * Example: a scooterRadius of 500 gives 500, while 0 or a negative value gives the default of
     * 1000.
     */
    internal fun searchRadius(): Int {
        return if (scooterRadius > 0) {
            scooterRadius
        } else {
            1000
        }
    }

    /**
     * Parses errorBody with a new Gson. An unparseable body shows a generic error through the safe
     * call. Ignorable errors, or a missing view, show nothing. Resource codes other than -1 and -2
     * are shown directly, and those two fall back to showing the error type as text.
     */
    private fun logError(errorBody: String) {
        val errorResponse = ErrorResponse.jsonToErrorResponse(Gson(), errorBody)
        if (errorResponse == null) {
            view?.showMessage(R.string.error_server_generic_error, true)
            return
        }
        val error = errorResponse.getError()
        if (error.isIgnorable() || view == null) {
            return
        }
        val errorCode = error.getMessageRes()
        if (errorCode != -1 && errorCode != -2) {
            view?.showMessage(errorCode, true)
        } else {
            view?.showMessageText(errorResponse.getError().getType(), true)
        }
    }

    /**
     * Shows the rent manager's current scooter only while reserving and with a view.
     */
    fun onRentStateChanged() {
        if (userManager.isReserving() && view != null) {
            val scooter = userManager.rentManager.currentScooter
            view?.showCurrentScooter(scooter)
        }
    }

    /**
     * Pushes every target into cameraTargetSubject and logs the move. With a position, a changed
     * zoom is logged as in or out relative to lastZoom and then stored; for example, 15 after 14
     * logs a zoom in, and an equal zoom logs nothing.
     */
    fun onCameraChanged(it: LatLng, cameraPosition: CameraPosition?) {
        cameraTargetSubject.onNext(it)
        eventTracker.logCameraMove(userManager.userId, it)

        if (cameraPosition == null) {
            return
        }
        if (cameraPosition.zoom == lastZoom) {
            return
        }
        if (cameraPosition.zoom > lastZoom) {
            eventTracker.logZoomIn(userManager.userId, cameraPosition.target, cameraPosition.zoom)
        } else {
            eventTracker.logZoomOut(userManager.userId, cameraPosition.target, cameraPosition.zoom)
        }
        lastZoom = cameraPosition.zoom
    }

    /**
     * Null when no renderer exists, for example after detachView.
     */
    internal fun selectedMarker(): MapState? {
        return if (mapRenderer != null) {
            mapRenderer!!.selectedMarker
        } else null
    }

    /**
     * Always stores the location. The first call after isReady holds moves the camera with the
     * guest or default zoom and seeds lastZoom, so a later camera event at that same zoom logs no
     * zoom change. It then logs the location, loads nearby parking lots, and offers the
     * advertisement popup when map areas exist at that point.
     */
    internal fun onLocationUpdated(location: Location) {
        this.location = location
        if (!isReady || isLocationInitialized) {
            return
        }
        isLocationInitialized = true

        val zoomLevel: Float
        zoomLevel = if (userManager.isGuest()) {
            zoomHelper.getGuestZoom()
        } else {
            zoomHelper.getDefaultZoom()
        }
        view?.moveCameraToLocation(location, zoomLevel)
        lastZoom = zoomLevel
        eventTracker.logLocation(userManager.userId, HtmlUtils.toText(this.location!!))

        val latLng = LatLng(location.latitude, location.longitude)
        loadScootersNear(latLng)
        if (mapRenderer != null) {
            val mapAreas = mapRenderer!!.findMapAreas(latLng)
            if (!mapAreas.isEmpty()) {
                showAdvertisementPopup(mapAreas)
            }
        }
    }

    /**
     * Disposes any previous SSO request. It proceeds only for an active current campaign, logging
     * the click with a null id for guests, and then fetches SSO. The !! means this must not run
     * after detachView.
     */
    fun loadSso() {
        if (ssoRequest != null && !ssoRequest!!.isDisposed) {
            ssoRequest!!.dispose()
        }
        if (campaignManager!!.currentCampaign != null && campaignManager!!.currentCampaign!!.isActive()) {
            if (userManager.isGuest()) {
                eventTracker.logCampaignClick(null)
            } else {
                eventTracker.logCampaignClick(userManager.userId)
            }

            ssoRequest = apiManager.getSso().subscribe({ onSsoLoaded(it) }) { e -> logOnly(e) }
        }
    }

    /**
     * The campaign opens with the SSO value on success, or with null on an HTTP error. A transport
     * error only goes to logOnly and opens nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onSsoLoaded(response: Response<*>) {
        if (view == null) {
            return
        }

        if (response.isSuccessful && response.body() != null) {
            view!!.openCampaign(campaignManager!!.currentCampaign, (response.body() as SingleResult<SsoResponse>).getData().getSso())
        } else {
            view!!.openCampaign(campaignManager!!.currentCampaign, null)
        }
    }

    /**
     * Guests cannot search. The lookup reuses scooterInfoRequest, so a search cancels a pending
     * scooter-detail fetch and a detail fetch cancels a pending search.
     */
    fun search(searchText: String) {
        if (userManager.isGuest()) {
            return
        }

        val tracker = eventTracker
        val userId = userManager.userId
        val bundle = Bundle()
        bundle.putString(tracker.keyUserId, userId)
        tracker.logEvent("find_wemo_keyboard_search_a_scooter", bundle)

        cancelScooterInfoRequest()
        scooterInfoRequest = apiManager.getScooter(searchText)
                .doOnSubscribe { onSearchStart(it) }
                .a { onSearchEnd() }
                .subscribe({ onSearchResult(searchText, it) })
                { e -> onSearchError(searchText, e) }
    }

    private fun onSearchStart(disposable: Disposable?) {
        view?.showLoading()
    }

    private fun onSearchEnd() {
        view?.hideLoading()
    }

    /**
     * For a found scooter, it requests both the scooter and parking-lot lists around its position
     * and combines them through Observable.a with mergeSearchResults, disposing any earlier
     * combined request. An unsuccessful lookup reports no result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onSearchResult(searchText: String, result: Response<*>) {
        if (result.isSuccessful && result.body() != null) {
            val scooterInfo = (result.body() as SingleResult<Scooter>).getData() ?: return

            val latLng = scooterInfo.getLatLng()

            if (searchNearbyRequest != null && !searchNearbyRequest!!.isDisposed) {
                searchNearbyRequest!!.dispose()
            }
            searchNearbyRequest = Observable.a(
                    apiManager.getScooters(latLng.latitude.toFloat(), latLng.longitude.toFloat())
                            .onErrorResumeNext(Function<Throwable, ObservableSource<out Response<ListResult<Scooter>>>> { Observable.error(it) }),
                    apiManager.getParkingLots(latLng.latitude.toFloat(), latLng.longitude.toFloat())
                            .onErrorResumeNext(Function<Throwable, ObservableSource<out Response<ListResult<ParkingLot>>>> { Observable.error(it) }),
                    BiFunction<Response<ListResult<Scooter>>, Response<ListResult<ParkingLot>>, Pair<*, *>> { scootersResult, parkingLotResult ->
                        mergeSearchResults(scootersResult, parkingLotResult)
                    }
            ).subscribe(
                    { onSearchScootersResult(scooterInfo, searchText, it) },
                    { onSearchScootersError(scooterInfo, searchText, it) })
        } else {
            if (view != null) {
                view?.hideLoading()
                view?.showSearchResult(null, searchText, false)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun mergeSearchResults(scootersResult: Response<*>, parkingLotResult: Response<*>): Pair<*, *> {
        val scooters = ArrayList<Scooter>()
        if (scootersResult.isSuccessful && scootersResult.body() != null) {
            scooters.addAll((scootersResult.body() as ListResult<Scooter>).getData())
        }

        val parkingLots = ArrayList<ParkingLot>()
        if (parkingLotResult.isSuccessful && parkingLotResult.body() != null) {
            parkingLots.addAll((parkingLotResult.body() as ListResult<ParkingLot>).getData())
        }

        return Pair(scooters, parkingLots)
    }

    /**
     * Returns without storing anything when the view is gone. Otherwise it replaces the stored
     * lists with those around the found scooter and draws it. Only if a marker is selected after
     * rendering does it move the camera (to the parking lot when the scooter is in one), show the
     * info and report the result with the flag set to true; otherwise the result is reported with
     * false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onSearchScootersResult(scooterInfo: Scooter, searchText: String, pair: Pair<*, *>) {
        val scooters = pair.first as List<Scooter>
        val parkingLots = pair.second as List<ParkingLot>

        val view = this.view ?: return

        this.scooters = scooters
        this.parkingLots = parkingLots

        val info = scooterInfo
        val title = info.getDisplayName()
        info.getStyles().getColor()
        view.showScooterTitle(title)

        view.hideLoading()
        renderSelectedScooter(info)

        if (selectedMarker() == null) {
            view.showSearchResult(info, searchText, false)
            return
        }

        if (info.isInParkingLot()) {
            view.moveCamera(info.getParkingLot().getLatLng())
        } else {
            view.moveCamera(info.getLatLng())
        }

        view.showScooterInfo(info)
        view.showSearchResult(info, searchText, true)
    }

    /**
     * The scooter is still reported with the flag false. The error is logged locally but not sent
     * to Crashlytics.
     */
    private fun onSearchScootersError(scooterInfo: Scooter, searchText: String, throwable: Throwable) {
        if (view != null) {
            view?.hideLoading()
            view?.showSearchResult(scooterInfo, searchText, false)
        }
        Log.getStackTraceString(RxJava2Debug.getEnhancedStackTrace(throwable))
    }

    private fun onSearchError(searchText: String, throwable: Throwable) {
        if (view != null) {
            view?.hideLoading()
            view?.showSearchResult(null, searchText, false)
        }

        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        Log.getStackTraceString(e)
        Crashlytics.logException(e)
    }

    private fun logOnly(throwable: Throwable) {
        javaClass.simpleName
        Log.getStackTraceString(throwable)
    }

    /**
     * Used for directions failures; the enhanced trace is only turned into a log string.
     */
    private fun logOnly2(throwable: Throwable) {
        val e = RxJava2Debug.getEnhancedStackTrace(throwable)
        javaClass.simpleName
        Log.getStackTraceString(e)
    }

    /**
     * Requires location to be set, since the !! throws when it is null.
     */
    internal fun recordUserEvent(type: UserEvent.UserEventType) {
        rentEventRecorder.record(location!!.latitude, location!!.longitude, type)
    }

    /**
     * Removes a pending flashResetRunnable and applies its effect immediately.
     */
    private fun resetFlash() {
        handler.removeCallbacks(flashResetRunnable)
        isFlashing = false
        view?.setFlashButtonEnabled(true)
    }

    /**
     * Builds a directions URL from the current location and the selected marker, resolves the
     * route color from the view's context, and replaces any running directions request. Failures
     * are only logged.
     */
    private fun loadRouteToSelectedScooter() {
        if (selectedMarker() != null && location != null && mapRenderer != null && view != null) {
            val selected = selectedMarker()
            val url = GoogleMapUrlBuilder.build(location!!, selected!!.marker)
            val color = ContextCompat.getColor(view!!.getContext(), R.color.blue)
            if (directionsRequest != null && !directionsRequest!!.isDisposed) {
                directionsRequest!!.dispose()
            }
            directionsRequest = apiManager.getDirections(url)
                    .subscribe({ onDirectionsLoaded(it, color) }, { logOnly2(it) })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDirectionsLoaded(response: Response<*>, color: Int) {
        // Only an available route is decoded. Each decoded route clears the drawn one and draws
        // itself in the given color.
        if (response.isSuccessful && response.body() != null) {
            val directions = (response.body() as SingleResult<Directions>).getData()
            if (directions.isAvailable()) {
                routeDisposable = HtmlUtils.decodeRoute(directions).subscribe { route ->
                    mapRenderer!!.clearRoute()
                    mapRenderer!!.drawRoute(route, color)
                }
            }
        }
    }

    /**
     * Tells the view the reservation failed, then reloads scooters at the target read through
     * googleMap with liveReload true, so the map is redrawn.
     */
    private fun refreshAfterReserveFailure() {
        view?.onReserveFailed()
        loadScootersAt(googleMap!!.a().target.latitude.toFloat(), googleMap!!.a().target.longitude.toFloat(), true)
    }

    /**
     * Returns to idle after a cancelled or failed reservation. It stops the countdown, redraws the
     * idle map, clears the selection, hides the reservation, and re-enables reserve and search. It
     * then reshows any current campaign, where showCampaign still checks activity and user state.
     */
    internal fun resetAndRefresh() {
        cancelCountDown()
        refreshNearbyScooters2()
        clearNearby()
        val view = this.view
        if (view != null) {
            view.hideReservation()
            view.setReserveButtonEnabled(true)
            view.setSearchButtonVisible(true)
        }
        if (campaignManager!!.currentCampaign != null) {
            showCampaign(campaignManager!!.currentCampaign!!)
        }
    }

    // The location update response is not used.
    private fun ignoreResult(result: SimpleRequestResult) {
    }

    /**
     * Errors from the location update are discarded as well.
     */
    private fun ignoreError(e: Throwable) {
    }
}
