package app.map

import android.content.Context
import android.location.Location
import android.media.AudioManager
import app.config.RemoteConfigClient
import com.lanvoza.R
import android.os.Handler
import android.os.Looper
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.MinevelEventTracker
import app.input.TaggedHolder
import app.core.AppUpdateManager
import app.core.BadgeStateHolder
import app.core.DisposableHolder
import app.core.LocationState
import app.core.LocationTracker
import app.core.MapLayerLoader
import app.core.PreferenceStore
import app.core.PromotionAlarmCanceller
import app.core.RentManager
import app.core.ScooterRepository
import app.core.SessionManager2
import app.core.SwitchSettingRepository
import app.core.UpdateSession
import app.core.UserServiceStatusChecker
import app.data.Dispatcher
import app.data.continuations.LandalioService
import app.di.BasePresenter
import com.google.gson.Gson
import app.mapdata.MapItemRepository
import app.share.AppCallbacks
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.RideSafetyNotification
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserEvent
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.RentScooterRequestBody
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.network.ApiException
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.model.KeyPageInfoType
import com.lanvoza.model.domain.KeyPageInfo
import com.lanvoza.mainpage.keypage.OngoingRentalService
import android.content.Intent
import app.core.ForceReturnFailureHandler
import app.core.ReturnScooterHandler
import app.dialog3.ForceReturnDialog
import app.util.parseApiErrorBody
import java.time.ZonedDateTime
import app.scooter.ui.ReservationAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.core.BadgeState
import app.landalio.filter.CarFilter
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.domain.landalio.LandalioSearchSetting
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Presenter of the map tab ([MapFragment]): loads the vehicles and parking lots near a location
 * from the backend, keeps what the map shows (pins, the selected vehicle, the camera zoom) and
 * tells the fragment what to draw. Its view is the fragment (as [MapView]).
 *
 * The constructor takes its dependencies in the order the DI graph passes them
 * (app/di/BindingProvider, MapPresenter case).
 */
class MapPresenter(
    val scooterRepository: ScooterRepository,
    /** The pin helper (app.mapdelegate.MarkerController) the DI graph builds for the map. */
    val markerController: Any,
    /** The landalio (car reservation) service, which the map's search coroutines call. */
    val repository: LandalioService,
    /** Parses error bodies (ErrorResponse.jsonToErrorResponse). */
    val jsonParser: Gson,
    val sessionManager: SessionManager2,
    val rentManager: RentManager,
    val preferenceStore: PreferenceStore,
    val mapItemRepository: MapItemRepository,
    val cacheHelper: TaggedHolder,
    val locationTracker: LocationTracker,
    val configStore: MapLayerLoader,
    val userServiceStatusChecker: UserServiceStatusChecker,
    val appUpdateManager: AppUpdateManager,
    val requestFactory: Any,
    /** The analytics logger (the DI graph's createNetworkChain()). */
    val analytics: AnalyticsEventLogger,
    val componentContainer: Any,
    val stateHolder: Any,
    val eventTracker: MinevelEventTracker,
    val disposableHolder: DisposableHolder,
    val markerCallbacks: AppCallbacks,
    val dispatcher: Dispatcher,
    val switchSettingRepository: SwitchSettingRepository,
    /** The pin animator (map.marker.MarkerAnimator) and the icon helper (a MarkerController). */
    val markerAnimator: Any,
    val iconController: Any,
    val locationState: LocationState,
    @JvmField val preferenceHolder: ReminderStore,
    val updateSession: UpdateSession,
    val promotionAlarmCanceller: PromotionAlarmCanceller,
    val badgeStateHolder: BadgeStateHolder,
) : BasePresenter() {

    // ---- the same dependencies under the names other callers use ----

    val jsonMapper: Gson get() = jsonParser
    val userManager: SessionManager2 get() = sessionManager
    val preferences: PreferenceStore get() = preferenceStore
    val appPreferences: PreferenceStore get() = preferenceStore
    val locationProvider: LocationTracker get() = locationTracker
    val reminderRepository: ReminderStore get() = preferenceHolder
    val state: Any get() = stateHolder

    @JvmField val eventLogger: AnalyticsEventLogger = analytics
    val analyticsLogger: AnalyticsEventLogger get() = analytics
    @JvmField val analyticsHelper: AnalyticsEventLogger = analytics
    val userEventTracker: AnalyticsEventLogger get() = analytics

    // ---- view ----

    /** The map fragment while it is attached. */
    val mapApp: MapFragment? get() = view as? MapFragment
    val target: MapFragment? get() = mapApp

    // ---- map state ----

    /** The map, once the surface is ready. */
    var map: GoogleMap? = null

    /** Draws the zones and area pins (an app.map2.AreaLayerManager), made once the map is ready. */
    var layerManager: Any? = null
    val areaLayerManager: Any? get() = layerManager

    /** The user's last known position (from the location tracker or the stored one). */
    var lastLocation: Location? = null
    val currentLocation: Location? get() = lastLocation
    val userLocation: Location? get() = lastLocation

    /** Vehicles and parking lots last loaded around [lastLoadedCenter]. */
    var scooters: List<Scooter> = emptyList()
    var parkingLots: List<ParkingLot> = emptyList()
    var lastLoadedCenter: LatLng? = null

    /** The vehicle whose sheet is open, or null. */
    var selectedScooter: Scooter? = null

    /** The pricing plan the user picked in the selected vehicle's sheet (null = the default plan). */
    var selectedPricingPlan: PricingPlan? = null

    fun selectPricingPlan(plan: PricingPlan) {
        selectedPricingPlan = plan
    }

    val scooterInfoState = MutableStateFlow(ScooterInfoState())

    /** The open-trunk command succeeded: a one-shot signal to the vehicle sheet. */
    fun markTrunkOpened() {
        scooterInfoState.update { it.copy(openTrunkSuccess = Unit) }
    }

    /** The trunk was opened again within seconds of the last time. */
    fun markFrequentTrunkOpen() {
        scooterInfoState.update { it.copy(frequentTrunkOpen = true) }
    }

    /** Remote config (the error-dialog threshold of the vehicle commands). */
    @JvmField val remoteConfig = RemoteConfigHolder(RemoteConfigClient())

    /** The audio service, looked up on first use (key-on logs whether music plays). */
    @JvmField val audioHolder = AudioHolder { promotionAlarmCanceller.application }

    /** Reminds the user to open the trunk (stored reminder time still within ten minutes). */
    fun showOpenTrunkReminder() {
        mapApp?.showToastResId(R.string.map_open_trunk_reminder, true)
    }

    /** Whether a vehicle is selected and whether it is being reserved. */
    inner class VehicleState {
        fun hasSelectedVehicle(): Boolean = selectedScooter != null
        fun isReserving(): Boolean = rentManager.isReserving
    }

    val vehicleState = VehicleState()

    /** The rent going now, as the force-return sheet reads it. */
    inner class RideState {
        val currentRent: Rent? get() = rentManager.rent
    }

    val rentState = RideState()

    /** The last finished ride's summary (set by [RideSummaryCallback]). */
    var receiptInfo: ReceiptInfo? = null

    /** When the last ride ended and its rent (kept unless the ride was too short or the battery was swapped). */
    class RentTimerState {
        var endedAt: ZonedDateTime? = null
        var rentId: String? = null
    }

    val rentTimerState = RentTimerState()

    /** The force-return sheet's page when its button was tapped, and a return waiting for its answer. */
    var forceReturnPage: Int = 0
    val pages: Int get() = forceReturnPage
    var pendingReturn: Rent? = null

    var insurance: Insurance? = null

    /** Whether the battery-station layer is shown, and the stations last loaded for a camera target. */
    var showBatteryStations: Boolean = false
    val batteryStationsVisible: Boolean get() = showBatteryStations
    var lanraTecCache: Pair<LatLng?, List<LanraTec>> = Pair(null, emptyList())

    var searchRadius: Int = DEFAULT_SEARCH_RADIUS

    var hasTrackedNearbyScooters: Boolean = false
    var hasLoggedMusicStatus: Boolean = false
    var isKeyPageShown: Boolean = false
    var isFlashing: Boolean = false
    @JvmField var flashInProgress: Boolean = false
    var returnPending: Boolean = false
    var showTrunkHint: Boolean = false
    var trunkOpenTimeExceeded: Boolean = false
    var countDownMillis: Long = 0L
    var elapsedMillis: Long = 0L
    @JvmField var lastTrunkOpenTime: Instant? = null
    var availableParkingLotIds: List<String>? = null

    // ---- timers and subscriptions ----

    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField val countdownHandler: Handler = handler
    @JvmField val countdownRunnable: Runnable = Runnable { countDownMillis = 0L }
    val flashResetRunnable: Runnable = Runnable {
        isFlashing = false
        flashInProgress = false
    }

    val compositeDisposable = CompositeDisposable()
    val disposables: CompositeDisposable get() = compositeDisposable
    val directionDisposables = CompositeDisposable()
    var scootersDisposable: Disposable? = null
    var parkingLotsDisposable: Disposable? = null
    var parkingLotDisposable: Disposable? = null
    var directionDisposable: Disposable? = null
    var reservationDisposable: Disposable? = null
    var insuranceDisposable: Disposable? = null
    var scooterSearchDisposable: Disposable? = null
    var directLineJob: Job? = null

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // ---- camera ----

    fun defaultZoom(): Float = DEFAULT_ZOOM

    fun keyPageZoom(): Float = KEY_PAGE_ZOOM

    /** The map's zoom, or the default one before the map is ready. */
    fun currentZoom(): Float = map?.cameraPosition?.zoom ?: DEFAULT_ZOOM

    fun getMapZoomLevel(): Float = currentZoom()

    /** Where loads are centred: the user's position, else the camera target, else the default centre. */
    fun loadCenter(): LatLng {
        lastLocation?.let { return LatLng(it.latitude, it.longitude) }
        map?.cameraPosition?.target?.let { return it }
        return DEFAULT_CENTER
    }

    fun moveToUserLocation() {
        val location = lastLocation ?: preferenceStore.getUserLocation()?.also { lastLocation = it }
        if (location == null) {
            mapApp?.showToastResId(com.lanvoza.R.string.map_no_location, false)
            return
        }
        mapApp?.moveCamera(LatLng(location.latitude, location.longitude), currentZoom())
    }

    // ---- loading ----

    /**
     * Loads again what the map shows around [loadCenter]: the vehicles and/or the parking lots.
     * The areas come with the layer manager and are redrawn from it.
     */
    fun refreshMap(scooters: Boolean, parkingLots: Boolean, areas: Boolean) {
        if (lastLocation == null) {
            lastLocation = locationTracker.lastLocation ?: preferenceStore.getUserLocation()
        }
        val center = loadCenter()
        if (scooters) fetchNearbyScooters(center)
        if (parkingLots) fetchParkingLots(center)
        // The zones ([areas]) are drawn by the layer manager from the loaded map layers.
    }

    fun refreshMapItems() = refreshMap(true, true, false)

    fun refreshMapView() = refreshMap(true, true, true)

    /**
     * Loads the vehicles near [center]; [onDone] (if given) gets the list once it has been shown.
     */
    fun fetchNearbyScooters(center: LatLng, onDone: ((Any?) -> Any?)? = null) {
        scootersDisposable?.dispose()
        val disposable = scooterRepository.api
            .getScooters(center.latitude.toFloat(), center.longitude.toFloat())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    lastLoadedCenter = center
                    showScooters(body.data ?: emptyList())
                    onDone?.invoke(scooters)
                } else {
                    mapApp?.showMessage(com.lanvoza.R.string.map_load_failed, true)
                }
            }, {
                mapApp?.hideLoading()
                mapApp?.showMessage(com.lanvoza.R.string.map_load_failed, true)
            })
        scootersDisposable = disposable
        addDisposable(disposable)
    }

    fun fetchScootersNear(center: LatLng, onDone: ((Any?) -> Any?)?) = fetchNearbyScooters(center, onDone)

    /** Loads the parking lots near [center]. */
    fun fetchParkingLots(center: LatLng) {
        parkingLotsDisposable?.dispose()
        val disposable = scooterRepository.api
            .getParkingLots(center.latitude.toFloat(), center.longitude.toFloat(), Locale.getDefault().toLanguageTag())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    showParkingLots(body.data ?: emptyList())
                }
            }, {
                mapApp?.showMessage(com.lanvoza.R.string.map_load_failed, true)
            })
        parkingLotsDisposable = disposable
        addDisposable(disposable)
    }

    fun showScooters(list: List<Scooter>) {
        // While a vehicle is reserved, only that vehicle is drawn.
        val reservedId = if (rentManager.isReserving) rentManager.rent?.scooterId else null
        scooters = if (reservedId != null) list.filter { it.id == reservedId } else list
        mapApp?.showScooterPins(scooters)
        // A selected vehicle (other than the reserved one) that is gone from the list closes its sheet.
        val selected = selectedScooter
        if (selected != null && selected.id != reservedId && scooters.none { it.id == selected.id }) closeScooterInfo()
    }

    fun showParkingLots(list: List<ParkingLot>) {
        parkingLots = list
        mapApp?.showParkingLotPins(list)
    }

    /**
     * A parking-lot pin was tapped: the lot is loaded (its state and the vehicles in it) and its
     * panel opens, the first time with the parking tutorial ("parking-lot-tip-has-shown"); a lot
     * that is not available only says so. During a ride the gate screen opens instead (it finds
     * the lot the ride is at, and opens its gate).
     */
    fun selectParkingLot(parkingLot: ParkingLot) {
        if (rentManager.isRenting) {
            mapApp?.showParkingGate()
            return
        }
        parkingLotDisposable?.dispose()
        val disposable = scooterRepository.api
            .getParkingLot(parkingLot.id, Locale.getDefault().toLanguageTag())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val loaded = response.body()?.data
                if (response.isSuccessful && loaded != null && !loaded.isAvailable) {
                    mapApp?.showMessage(com.lanvoza.R.string.parking_lot_not_available, true)
                } else if (response.isSuccessful && loaded != null) {
                    val shouldShowFullPage = !preferenceStore.preferences.getBoolean("parking-lot-tip-has-shown", false)
                    mapApp?.showParkingLotPanel(loaded, shouldShowFullPage)
                } else {
                    mapApp?.showMessage(com.lanvoza.R.string.map_load_failed, true)
                }
            }, {
                mapApp?.showMessage(com.lanvoza.R.string.map_load_failed, true)
            })
        parkingLotDisposable = disposable
        addDisposable(disposable)
    }

    // ---- selection ----

    /** Selects a vehicle: its pin is highlighted, the camera centres on it and its sheet opens. */
    fun selectScooter(scooter: Scooter) {
        selectedScooter = scooter
        // A free vehicle can be reserved, the reserved one rented; during a ride neither.
        val action = when {
            rentManager.isRenting -> null
            rentManager.isReserving -> if (rentManager.rent?.scooterId == scooter.id) ReservationAction.RENT else null
            else -> ReservationAction.RESERVE
        }
        scooterInfoState.value = scooterInfoState.value.copy(scooter = scooter, powerStatus = scooter.powerStatus, actionButtonType = action)
        mapApp?.let { fragment ->
            fragment.highlightScooter(scooter)
            fragment.moveCamera(scooter.getLatLng(), currentZoom())
            fragment.showScooterInfo(scooter, lastLocation != null, null)
        }
    }

    fun focusScooter(scooter: Scooter) = selectScooter(scooter)

    fun showScooterInfo(scooter: Scooter) = selectScooter(scooter)

    fun updateScooterDetail(scooter: Scooter) {
        if (selectedScooter?.id == scooter.id) {
            selectedScooter = scooter
            scooterInfoState.value = scooterInfoState.value.copy(scooter = scooter)
        }
    }

    fun refreshMarkersAfterSelect(scooter: Scooter) {
        mapApp?.showScooterPins(scooters)
        mapApp?.highlightScooter(scooter)
    }

    /**
     * Closes the vehicle sheet and drops the selection (a tap on the empty map does this). While a
     * vehicle is reserved or ridden, the sheet goes back to that rent instead.
     */
    fun closeScooterInfo() {
        if (rentManager.isReserving || rentManager.isRenting) {
            showRentState()
            return
        }
        selectedScooter = null
        selectedPricingPlan = null
        scooterInfoState.value = ScooterInfoState()
        mapApp?.let { fragment ->
            fragment.highlightScooter(null)
            fragment.hideBottomSheet()
        }
    }

    fun clearSelection() = closeScooterInfo()

    fun resetSelection() = closeScooterInfo()

    fun clearScooterState() {
        selectedScooter = null
        scooterInfoState.value = ScooterInfoState()
    }

    fun hasActiveRide(): Boolean = rentManager.isRenting

    fun updatePowerStatus(status: Scooter.PowerStatus) {
        scooterInfoState.value = scooterInfoState.value.copy(powerStatus = status)
        mapApp?.showPowerStatus(status)
    }

    // ---- the ride's controls (the ride's action row, and flash while reserving) ----

    fun keyOn() = rentManager.controlScooter(ScooterControlAction.POWER_ON, KeyOnCallback(this))

    fun keyOff() = rentManager.controlScooter(ScooterControlAction.POWER_OFF, KeyOffCallback(this))

    fun openTrunk() = rentManager.controlScooter(ScooterControlAction.OPEN_TRUNK, OpenTrunkCallback(this))

    fun flashScooter() {
        flashInProgress = true
        rentManager.flashScooter(FlashCallback(this))
    }

    // ---- return ----

    /**
     * Returns the rented vehicle (ScooterRepository.endRent: power off, then the return); the
     * ride summary follows ([returnScooter]). When the backend asks for a forced return, the
     * force-return sheet shows.
     */
    fun returnRentedScooter() {
        val rent = rentManager.rent ?: return
        val scooter = rentManager.scooter ?: return
        returnPending = true
        addDisposable((scooterRepository.endRent(rent, ArrayList<UserEvent>(), false) as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                @Suppress("UNCHECKED_CAST")
                response as retrofit2.Response<SingleResult<Rent>>
                val returned = response.body()?.data
                if (response.isSuccessful && returned != null) {
                    finishRide()
                    returnScooter(returned, scooter, false, false)
                } else {
                    onReturnFailed(parseApiErrorBody(response.errorBody()))
                }
            }, {
                timber.log.Timber.e(it)
                onReturnFailed((it as? ApiException)?.error)
            }))
    }

    private fun onReturnFailed(error: com.lanvoza.model.domain.Error?) {
        returnPending = false
        when {
            error != null && error.isNeedForceReturn -> showForceReturnDialog()
            error != null && error.isTokenExpired -> Unit
            else -> showErrorMessage(!error?.message.isNullOrEmpty(), error?.message, -1, R.string.map_error_return_failed)
        }
    }

    /** The force-return sheet (its page counts come from remote config). */
    fun showForceReturnDialog() {
        val fragment = mapApp ?: return
        fragment.forceReturnDialog?.takeIf { it.isShowing }?.dismiss()
        val config = remoteConfig.client
        val dialog = ForceReturnDialog(config.getLong("ua_exception_power_off_counts").toInt(), fragment.requireContext(),
            config.getLong("ua_exception_open_trunk_counts").toInt())
        dialog.host = ForceReturnHost(fragment)
        dialog.show()
        fragment.forceReturnDialog = dialog
    }

    /** Forces the return of [rent] (the force-return sheet's button); ReturnScooterHandler takes the answer. */
    fun forceReturn(rent: Rent) {
        val errorView = ConnectionPredicate(this)
        pendingReturn = rent
        addDisposable((scooterRepository.endRent(rent, ArrayList<UserEvent>(), true) as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                @Suppress("UNCHECKED_CAST")
                ReturnScooterHandler(errorView, rentManager).invoke(it as retrofit2.Response<SingleResult<Rent>>)
            }, { ForceReturnFailureHandler(rentManager, errorView).invoke(it) }))
    }

    /** The force-return sheet was closed: the map shows the user's rent as it now stands. */
    fun onForceReturnExit() = loadRentState()

    /** The ride has ended: the ride's services stop (the ongoing-ride notification, the vehicle link). */
    fun finishRide() {
        returnPending = false
        isKeyPageShown = false
        mapApp?.unbindVehicleLink()
        val context = promotionAlarmCanceller.application
        context.stopService(Intent(context, OngoingRentalService::class.java))
    }

    // ---- the ride's key-page figures and the ongoing-ride notification ----

    /**
     * Reads the ride's figures (ride time, battery, position) into the sheet state; the
     * ongoing-ride notification follows them ([toggleRentalService]).
     */
    fun loadKeyPageInfo() {
        addDisposable(scooterRepository.api.postKeyPageInfo()
            .subscribeOn(Schedulers.io())
            .map { body -> body.use { jsonParser.fromJson<KeyPageInfo>(it.charStream(), KeyPageInfoType().type) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                scooterInfoState.update { it.copy(keyPageInfo = info) }
                toggleRentalService()
            }, { timber.log.Timber.e(it, "startKeyPageInfo") }))
    }

    /**
     * Keeps the ongoing-ride service in line with the rent status: started while renting (its
     * clock set from the key page's ride time), stopped for any other status, untouched while
     * the status is unknown.
     */
    fun toggleRentalService() {
        val state = scooterInfoState.value
        val status = state.rentStatus ?: return
        val context = promotionAlarmCanceller.application
        if (status == RentStatus.RENTING) {
            val info = state.keyPageInfo ?: return
            context.startService(Intent(context, OngoingRentalService::class.java).putExtra("key_keypage_info_time", info.time.toLong()))
        } else {
            context.stopService(Intent(context, OngoingRentalService::class.java))
        }
    }

    fun clearRideInfo() {
        scooterInfoState.update { it.copy(rentStatus = null, keyPageInfo = null, actionButtonType = null) }
    }

    /**
     * After a return: the rent is done here too, the rent's detail is read and the ride summary
     * follows ([RideSummaryCallback]); the map reloads the vehicles.
     */
    fun returnScooter(rent: Rent, scooter: Scooter, isForceReturn: Boolean, requirePhoto: Boolean) {
        rentManager.reset()
        clearRideInfo()
        addDisposable((scooterRepository.fetchRentDetail(rent.rentId) as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                @Suppress("UNCHECKED_CAST")
                val detail = (response as retrofit2.Response<SingleResult<RentDetail>>).body()?.data
                if (detail != null) {
                    RideSummaryCallback(this, rent, scooter, isForceReturn, null, requirePhoto).invoke(detail)
                } else {
                    mapApp?.showErrorDialog()
                }
                refreshMap(true, true, false)
            }, {
                timber.log.Timber.e(it)
                mapApp?.showErrorDialog()
            }))
    }

    /** Logs a user action on the rented vehicle. */
    fun recordEvent(type: UserEvent.Type) {
        eventTracker.trackWithRent("RB_" + type.name.lowercase(Locale.ROOT), rentManager.rent?.rentId, null)
    }

    fun cancelCountDown() {
        handler.removeCallbacks(countdownRunnable)
        countDownMillis = 0L
    }

    /** Shows the server's message, else [resId]'s, else [fallbackResId]'s (see the companion's). */
    fun showErrorMessage(fromServer: Boolean, message: String?, resId: Int, fallbackResId: Int) =
        showErrorMessage(this, fromServer, message, resId, fallbackResId)

    /** Drops the map's running subscriptions (loads, selection, reservation). */
    fun disposeMapEvents() {
        compositeDisposable.clear()
    }

    /** Logs the "update documents" choice of the resubmit dialog. */
    fun trackResubmitClick() {
        val event = app.analytics.events.TrackingEvent.RESUBMIT_DIALOG_UPDATE_CLICK
        val bundle = android.os.Bundle()
        bundle.putString("view", "map")
        bundle.putString("description", event.description)
        bundle.putString("action", app.analytics.events.InteractionType.CLICK.rawValue)
        bundle.putString("object", event.rawValue)
        app.data.Dispatcher.logEventDefault(analytics.tracker, "find_wemo", bundle, 4)
    }

    /**
     * Cancels the user's reservation on the backend (DELETE of the rent), then drops the rent and
     * the vehicle sheet. [confirmed]: from the cancel dialog (true) or the sheet's button (false).
     */
    fun cancelRent(confirmed: Boolean) {
        val rentId = rentManager.rent?.rentId ?: return
        reservationDisposable?.dispose()
        val disposable = scooterRepository.api.deleteRent(rentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    rentManager.reset()
                    resetMapState()
                } else {
                    mapApp?.showErrorDialog()
                }
            }, {
                mapApp?.showErrorDialog()
            })
        reservationDisposable = disposable
        addDisposable(disposable)
    }

    fun resetMapState() {
        cancelCountDown()
        clearScooterState()
        mapApp?.hideBottomSheet()
        refreshMap(true, true, false)
    }

    fun onResume() {
        refreshMap(true, true, false)
    }

    /** Each time the map shows again, the user's ride is read anew (see [loadRentState]). */
    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        loadRentState()
        checkSignUpCompletion()
    }

    /**
     * The user-status check of the map (first commit: MapPresenterCallback case 6): a registered user
     * (status 1 or 5) whose registration-complete screen was last seen while pending (it stores
     * user_has_sign_up_success_<id> = false) is sent back to it.
     */
    fun checkSignUpCompletion() {
        if (!sessionManager.isLoggedIn) return
        addDisposable(sessionManager.fetchProfile().subscribe({ value ->
            val status = value as com.lanvoza.model.domain.UserStatus
            val registered = status.userStatus == 1 || status.userStatus == 5
            val key = "user_has_sign_up_success_" + (sessionManager.userId ?: "default_new_user")
            if (registered && !preferenceStore.preferences.getBoolean(key, true)) {
                mapApp?.let { fragment ->
                    val intent = android.content.Intent(fragment.requireContext(), com.lanvoza.authentication.AuthenticationActivity::class.java)
                    intent.putExtra("key_sign_up_flow", app.authentication.RegistrationStep.REGISTRATION_COMPLETION)
                    fragment.startActivity(intent)
                }
            }
        }, { timber.log.Timber.e(it) }))
    }

    /**
     * Reads the user's ride into [rentManager] (SessionManager2's renting loaders); during a ride
     * the ride's latest safety notice follows.
     */
    fun loadRentState() {
        addDisposable(sessionManager.loadRentingCurrentStatus().subscribeOn(Schedulers.io())
            .flatMap { sessionManager.loadRentingInfo().subscribeOn(Schedulers.io()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showRentState()
                if (rentManager.isRenting) loadRideSafetyNotification()
            }, { timber.log.Timber.e(it) }))
    }

    /**
     * Shows the user's rent as [loadRentState] left it in [rentManager]: a reservation in the
     * vehicle sheet (rent or cancel it), a ride with the ride's action row; when the rent shown
     * before has ended, the sheet closes and the map reloads.
     */
    fun showRentState() {
        if (showCarRent()) return
        val status = rentManager.rentState?.rentStatus
        val scooter = rentManager.scooter
        if ((status == RentStatus.RESERVING || status == RentStatus.RENTING) && scooter != null) {
            selectedScooter = if (status == RentStatus.RESERVING) scooter else null
            if (status == RentStatus.RESERVING) loadLastReturnPhoto(scooter.lastReturnPhotoUrl)
            scooterInfoState.update {
                it.copy(
                    scooter = scooter,
                    rentStatus = status,
                    powerStatus = scooter.powerStatus,
                    actionButtonType = if (status == RentStatus.RESERVING) ReservationAction.RENT else null,
                )
            }
            mapApp?.let { fragment ->
                fragment.highlightScooter(selectedScooter)
                fragment.showScooterInfo(scooter, lastLocation != null, null)
            }
            refreshMap(true, false, false)
            if (status == RentStatus.RENTING) {
                loadKeyPageInfo()
                mapApp?.bindVehicleLink()
            } else {
                toggleRentalService()
            }
        } else if (scooterInfoState.value.rentStatus != null) {
            finishRide()
            resetMapState()
        }
    }

    /** Reserves the selected vehicle (a new rent); the sheet then shows the reservation. */
    fun reserveScooter() {
        val scooter = selectedScooter ?: return
        val body = RentScooterRequestBody().withScooterId(scooter.id).withPricingPlanId(selectedPricingPlan?.id)
        sendRentRequest(scooterRepository.api.postRent(body), R.string.error_reserve)
    }

    /** Rents (unlocks) the reserved vehicle: the reservation gets the rent action. */
    fun rentScooter() {
        val rent = rentManager.rent ?: return
        val body = RentScooterRequestBody().withScooterId(rent.scooterId).withType(RentScooterRequestBody.ACTION_RENT)
        sendRentRequest(scooterRepository.api.patchRent(rent.rentId, body), R.string.map_error_rent_failed)
    }

    /**
     * Sends a reserve or rent request; on success the rent is kept and the user's rent state is
     * read again (the sheet follows it), else the server's message (or [failedRes]) shows.
     */
    private fun sendRentRequest(request: Observable<retrofit2.Response<SingleResult<Rent>>>, failedRes: Int) {
        reservationDisposable?.dispose()
        val disposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val rent = response.body()?.data
                if (response.isSuccessful && rent != null) {
                    rentManager.mergeRent(rent)
                    loadRentState()
                } else {
                    val message = response.errorBody()?.let { ErrorResponse.jsonToErrorResponse(jsonParser, it.string()).error?.message }
                    showErrorMessage(true, message, -1, failedRes)
                }
            }, {
                timber.log.Timber.e(it)
                showErrorMessage(false, null, if (it is java.net.SocketTimeoutException) R.string.error_connection_fail else -1, failedRes)
            })
        reservationDisposable = disposable
        addDisposable(disposable)
    }

    /** Asks for the latest safety notice of the ride; a failed request takes the shown one down. */
    fun loadRideSafetyNotification() {
        val rentId = rentManager.rent?.rentId ?: return
        addDisposable(scooterRepository.api.getRentMaintenances(rentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showRideSafetyNotification(it) }, {
                timber.log.Timber.e(it)
                dismissRideSafetyNotification()
            }))
    }

    /**
     * Shows the notice in the map's top snackbar (a notice the user already clicked is not shown
     * again) and keeps it as the one the next answer is compared with. Of the failures, only
     * NOT_FOUND and RENTID_NOT_FOUND take the shown notice down.
     */
    fun showRideSafetyNotification(response: retrofit2.Response<SingleResult<RideSafetyNotification>>) {
        if (!response.isSuccessful) {
            val errorBody = response.errorBody() ?: return
            val type = ErrorResponse.jsonToErrorResponse(jsonParser, errorBody.string()).error?.type
            if (type == "NOT_FOUND" || type == "RENTID_NOT_FOUND") dismissRideSafetyNotification()
            return
        }
        val data = response.body()?.data ?: return
        val saved = preferenceStore.getRideSafetyNotification()
        if (saved?.maintenanceId != null && saved.maintenanceId == data.maintenanceId && saved.isClick) return
        val style = data.snackBarType
        val snackBar = mapApp?.mainPageTopSnackBar
        if (style != null && snackBar != null) {
            snackBar.setInfoType(style)
            snackBar.setMainText(data.body)
            snackBar.show(true)
        }
        preferenceStore.preferences.edit().putString("ride-safety-notification", preferenceStore.gson.toJson(data)).apply()
    }

    fun dismissRideSafetyNotification() {
        mapApp?.dismissTopSnackBar()
    }

    // ---- the car rent (first commit: SwitchLambda kind 18) ----

    /**
     * While the user's rent is a car: its pick-up inspection (CalvaRiaActivity) until the four
     * corner photos are taken, then the car's key panel. Any other rent takes the key panel down
     * and is shown as before (false).
     */
    fun showCarRent(): Boolean {
        val scooter = rentManager.scooter
        if (!rentManager.isRenting || !rentManager.isTourVehicle || scooter == null) {
            mapApp?.hideRentStarted()
            return false
        }
        val fragment = mapApp ?: return true
        if (rentManager.rentState?.isFinishRentCheckCar != true) {
            val rentId = rentManager.rent?.rentId ?: return true
            fragment.startActivity(Intent(fragment.requireContext(), com.lanvoza.landalio.car.calvaria.CalvaRiaActivity::class.java)
                .putExtra("arg_rent_id", rentId).putExtra("arg_vehicle_id", scooter.id)
                .putParcelableArrayListExtra("arg_photo_list", ArrayList(rentManager.rentState?.rentPhotos.orEmpty())))
        } else {
            fragment.showRentStarted()
        }
        return true
    }

    fun onLocateClick() = moveToUserLocation()

    fun onMapInitialized() = refreshMap(true, true, true)

    fun onLanraTecToggle(show: Boolean) {
        showBatteryStations = show
        uiState.update { it.copy(showLanraTecButton = show) }
    }

    // ---- car mode: the car search card (LandalioComposables) and its search ----

    /** What the car search card shows: its buttons, the last return's photo and the search (period, filter). */
    val uiState = MutableStateFlow(UiState(null, false, false, true, true, null, null, false, null, null))

    /** The badges of the main screen, as the card's notice button reads them. */
    val badgeState: Flow<BadgeState> = callbackFlow {
        val subscription = badgeStateHolder.stateObservable.subscribe { trySend(it) }
        awaitClose { subscription.dispose() }
    }

    /** The car places the last search found, the one picked, and its car types free in the period (null: not loaded). */
    val landalioLocations = MutableStateFlow<List<LandalioLocation>>(emptyList())
    var selectedLandalioLocation: LandalioLocation? = null
    val landalioAvailabilities = MutableStateFlow<List<VehicleType>?>(null)

    /** The car map: the first search (next ten minutes for an hour, every car) unless one was made. */
    fun showCarSearch() {
        searchLandalio(uiState.value.landalioSearchSetting ?: LandalioSearchSetting(filter = CarFilter()))
    }

    /** The last return's photo the card labels (the reserved vehicle's). */
    fun loadLastReturnPhoto(url: String?) {
        uiState.update { it.copy(lastReturnPhotoUrl = url) }
    }

    /** The previous-photo hint was seen: it no longer opens by itself. */
    fun onPreviousPhotoHintShown() {
        preferenceStore.preferences.edit().putBoolean("key-user-has-seen-previous-photo-hint", true).apply()
    }

    /** Logs the card's history button (the fragment then opens the car reservations). */
    fun onHistoryClick() {
        val bundle = android.os.Bundle()
        bundle.putString("view", "mappage")
        Dispatcher.logEventDefault(analytics.tracker, "landalio_history_click", bundle, 4)
    }

    /**
     * Searches the car places for [setting]'s period and filter (GET /v24/tour/locations) and pins
     * them; the card shows the setting at once. A picked place is searched anew for the period.
     */
    fun searchLandalio(setting: LandalioSearchSetting) {
        uiState.update { it.copy(landalioSearchSetting = setting, mapFilter = setting.filter) }
        scope.launch {
            runCatching { ScopedLoadCoroutine(this@MapPresenter, setting.startAt..setting.endAt, setting.filter).invoke(this) }
                .onSuccess { found ->
                    @Suppress("UNCHECKED_CAST")
                    val locations = found as List<LandalioLocation>
                    landalioLocations.value = locations
                    mapApp?.showLandalioLocationPins(locations)
                    val picked = selectedLandalioLocation
                    if (picked != null) selectLandalioLocation(locations.firstOrNull { it.id == picked.id })
                }
                .onFailure {
                    timber.log.Timber.e(it)
                    mapApp?.showMessage(R.string.map_load_failed, true)
                }
        }
    }

    /** A car place is picked: its car types free in the searched period load (GET /v24/tour/availabilities). */
    fun selectLandalioLocation(location: LandalioLocation?) {
        selectedLandalioLocation = location
        landalioAvailabilities.value = if (location == null) emptyList() else null
        val setting = uiState.value.landalioSearchSetting ?: return
        location ?: return
        scope.launch {
            repository.listAvailabilities(location.id, location.id, setting.startAt..setting.endAt, setting.filter)
                .onSuccess { types -> landalioAvailabilities.value = types }
                .onFailure {
                    timber.log.Timber.e(it)
                    mapApp?.showMessage(R.string.map_load_failed, true)
                }
        }
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        directionDisposables.clear()
        directLineJob?.cancel()
        super.onDestroy(owner)
    }

    companion object {
        /** Camera zooms of the map and of the key page (the rented vehicle's page). */
        const val DEFAULT_ZOOM: Float = 16f
        const val KEY_PAGE_ZOOM: Float = 17f
        const val DEFAULT_SEARCH_RADIUS: Int = 1000

        /** Where the map starts before any location is known (the map-ready default). */
        @JvmField
        val DEFAULT_CENTER: LatLng = LatLng(25.041884, 121.546335)

        @JvmStatic
        fun resetMapState(presenter: MapPresenter) = presenter.resetMapState()

        /** After a failed unpaid-order step: closes the vehicle sheet and moves the camera back to the user. */
        @JvmStatic
        fun resetUnpaidViewAndCamera(presenter: MapPresenter) {
            presenter.closeScooterInfo()
            presenter.moveToUserLocation()
        }

        /**
         * Shows the server's message when it has one ([fromServer] with a text), otherwise the
         * message of [resId], else [fallbackResId].
         */
        @JvmStatic
        fun showErrorMessage(presenter: MapPresenter, fromServer: Boolean, message: String?, resId: Int, fallbackResId: Int) {
            val fragment = presenter.mapApp ?: return
            if (fromServer && !message.isNullOrEmpty()) {
                fragment.showMessageText(message, true)
            } else {
                fragment.showToastResId(if (resId != -1) resId else fallbackResId, true)
            }
        }
    }
}

/**
 * Holds the preference store the open-trunk reminder time is kept in.
 */
/** Holds the remote-config client the presenter reads settings from. */
class RemoteConfigHolder(@JvmField val client: RemoteConfigClient)

/** The system audio service, looked up on first use. */
class AudioHolder(context: () -> Context) {
    @JvmField
    val manager: Lazy<AudioManager> = lazy { context().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
}

class ReminderStore(@JvmField val store: PreferenceStore)
