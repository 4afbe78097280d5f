package app.map

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.analytics.events.AnalyticsEventLogger
import app.core.SessionManager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import app.di.BaseActivity
import app.dialog3.ParkingLotDetailDialog
import app.dialog3.StatusDialog
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.dialog3.StatusType
import com.lanvoza.topsnackbar.TopSnackBar
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter
import com.lanvoza.parkinglot.ParkingLotTutorialActivity
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.maincontainer.MainActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.parkinglot.InsuranceListener
import app.parkinglot.SearchMarker
import com.lanvoza.insurance.InsurancePlusActivity
import com.lanvoza.model.domain.RentStatus
import app.scooter.ui.ReservationAction
import app.dialog3.ForceReturnDialog
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.lanvoza.model.domain.Rent
import listener.RentedActionButtonListener
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import com.lanvoza.model.domain.Scooter.PowerStatus
import com.lanvoza.mqtt.WeMoMqttService
import kotlinx.coroutines.launch
import service.LocalBinder
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.core2.VehicleFilterScreen
import app.landalio.filter.FilterViewModel
import app.theme.AppTheme
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.domain.landalio.LandalioSearchSetting
import com.lanvoza.model.domain.landalio.VehicleCategory
import java.time.LocalDateTime

/**
 * The map tab: the map surface with the pins of the vehicles and parking lots near the user, and
 * the bottom sheet of the selected vehicle. What to show comes from [presenter]; the fragment
 * draws it and hands the user's taps back.
 */
class MapFragment : HiltBaseFragment<FragmentMapBinding>(), MapCallbacks,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
    InsuranceListener, SearchMarker, RentedActionButtonListener, app.navigation.ComponentManager {

    // ---- injected (see HiltBaseFragment.injectIfNeeded) ----
    lateinit var presenter: MapPresenter
    lateinit var controller: MapController
    lateinit var sessionManager: SessionManager2
    lateinit var eventLogger: AnalyticsEventLogger

    fun presenter(): MapPresenter = presenter

    /** The presenter under the names other callers use. */
    val viewModel: MapPresenter get() = presenter
    val mapViewModel: MapPresenter get() = presenter
    val mapPresenter: MapPresenter get() = presenter
    val mapController: MapController get() = controller

    val handler: Handler = Handler(Looper.getMainLooper())

    /** The map, once its surface is ready. */
    var map: GoogleMap? = null
    var isMapReady: Boolean = false

    /** The pins on the map, by the item they stand for. */
    val scooterMarkers = LinkedHashMap<String, Marker>()
    val parkingLotMarkers = LinkedHashMap<String, Marker>()
    private var highlightedScooterId: String? = null

    /** The selected vehicle's sheet. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** Whether the reserve panel (reserving the selected vehicle) shows. */
    var reserveMode: Boolean = false

    @JvmName("enableReserveMode")
    fun setReserveMode(enabled: Boolean) {
        reserveMode = enabled
    }

    fun toggleReservePanel(show: Boolean) = setReserveMode(show)

    /** The status dialog the map shows (one at a time), and one waiting to be shown. */
    var activeDialog: StatusDialog? = null
    val currentDialog: StatusDialog? get() = activeDialog
    var pendingDialog: StatusDialog? = null

    /** The snackbar at the top of the map (ride notices, reservation countdown). */
    var mainPageTopSnackBar: TopSnackBar? = null

    /** Opens the parking tutorial for [parkingLot] (gate or box parking, by its kind). */
    fun openParkingLotTutorial(parkingLot: ParkingLot) {
        startActivity(Intent(requireContext(), ParkingLotTutorialActivity::class.java).putExtra("key_parking_lot", parkingLot))
    }

    /** The Play in-app review client (launchInAppReview) and the review job while it runs. */
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }
    var inAppReviewJob: Job? = null
    var reviewInfoJob: Job?
        get() = inAppReviewJob
        set(value) {
            inAppReviewJob = value
        }

    /** Asks Play for the review info while the ride summary shows (see RideSummaryCallback). */
    suspend fun requestReviewInfo() = ReviewRequestCoroutine(this).run()

    /** Opens the ride summary (RideSummaryCallback); the map reads the rent state anew on resume. */
    val insuranceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** The car list and booking sheet of the car mode (written join, see CarBookingPanel). */
    val carBooking = CarBookingPanel(this)

    /** The force-return sheet while it shows. */
    var forceReturnDialog: ForceReturnDialog? = null

    /** The force-return sheet's button: the return of [rent] is forced. */
    fun showForceReturn(rent: Rent) = presenter.forceReturn(rent)

    /**
     * True when every one of [permissions] is granted; otherwise they are asked for (under
     * [requestCode]) and false.
     */
    fun checkPermissions(requestCode: Int, permissions: List<String>): Boolean {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        @Suppress("DEPRECATION")
        requestPermissions(missing.toTypedArray(), requestCode)
        return false
    }

    /** Starts [intent] when some app takes it. */
    fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            timber.log.Timber.w(e)
        }
    }

    // ---- the vehicle link (WeMoMqttService), bound while riding ----

    /** The vehicle-link service while bound, and the job that hands its events to the ride view. */
    var vehicleLink: WeMoMqttService? = null
    private var vehicleLinkJob: Job? = null
    private var vehicleLinkBound = false

    private val vehicleLinkConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as? LocalBinder)?.service ?: return
            vehicleLink = service
            // The box's power events move the ride's action row.
            vehicleLinkJob = lifecycleScope.launch {
                service.messageFlow.collect { on -> presenter.updatePowerStatus(if (on == true) PowerStatus.POWER_ON else PowerStatus.POWER_OFF) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            vehicleLinkJob?.cancel()
            vehicleLink = null
        }
    }

    /** Binds the vehicle link (it fetches its broker credentials and subscribes to the box's topics). */
    fun bindVehicleLink() {
        val context = context ?: return
        if (vehicleLinkBound) return
        vehicleLinkBound = context.bindService(Intent(context, WeMoMqttService::class.java), vehicleLinkConnection, Context.BIND_AUTO_CREATE)
    }

    fun unbindVehicleLink() {
        val context = context ?: return
        if (!vehicleLinkBound) return
        vehicleLinkBound = false
        vehicleLinkJob?.cancel()
        vehicleLink = null
        context.unbindService(vehicleLinkConnection)
    }

    // ---- the ride's action row (RentedActionButtonLayout) ----

    override fun onParkingEvent() = presenter.keyOff()

    override fun onContinueEvent() = presenter.keyOn()

    override fun onStartScooterEvent() = presenter.keyOn()

    override fun onOpenTrunkEvent() = presenter.openTrunk()

    override fun onReturnScooterEvent() = presenter.returnRentedScooter()

    /** The ride's action row follows the vehicle's power: on offers parking and the trunk, off continuing. */
    fun showPowerStatus(status: com.lanvoza.model.domain.Scooter.PowerStatus?) {
        viewBinding()?.rentedActions?.updateButtonState(status == com.lanvoza.model.domain.Scooter.PowerStatus.POWER_ON)
    }

    /** Opens the car receipt in the host's car-rental tab. */
    fun showCarReceipt(carReceiptInfo: CarReceiptInfo) {
        (activity as? MainActivity)?.openReceiptDeepLink(carReceiptInfo)
    }

    /** Opens the insurance plan page from the vehicle sheet ([place]: collapsed or pulled up). */
    override fun openInsurancePlus(place: TrackingEvent) {
        logInsuranceEvent(TrackingEvent.INSURANCE_PAGE_DISPLAY, place)
        startActivity(Intent(requireContext(), InsurancePlusActivity::class.java).putExtra("arg_click_place", place.rawValue))
    }

    /** The sheet's add-on insurance switch: kept in the sheet state and logged. */
    override fun setInsuranceSwitch(checked: Boolean, place: TrackingEvent) {
        presenter.scooterInfoState.update { it.copy(insuranceChecked = checked) }
        logInsuranceEvent(if (checked) TrackingEvent.MAP_INSURANCE_SWITCH_ENABLE else TrackingEvent.MAP_INSURANCE_SWITCH_DISABLE, place)
    }

    private fun logInsuranceEvent(action: TrackingEvent, place: TrackingEvent) {
        val bundle = Bundle()
        bundle.putString("view", "scooter_info")
        bundle.putString("action", action.rawValue)
        bundle.putString("object", place.rawValue)
        bundle.putString("description", action.description)
        Dispatcher.logEventDefault(presenter.analytics.tracker, "find_wemo", bundle, 4)
    }

    /**
     * Shows [scooter]'s sheet after a load asked for from [requestFrom]; [canRide] (whether the
     * user may ride now) goes into the sheet state. [loaded] is false when the reload failed or
     * left nothing selected: the sheet then shows what is known already.
     */
    fun showScooterStatus(canRide: Boolean, scooter: Scooter, requestFrom: String, loaded: Boolean) {
        presenter.scooterInfoState.update { it.copy(scooter = scooter, isUserAvailableToRide = canRide) }
        showScooterInfo(scooter, presenter.lastLocation != null, null)
    }

    /**
     * Centres the map on [parkingLot]; the first time ([showFullPage], the parking-lot tip not
     * shown yet) its parking tutorial opens too.
     */
    fun showParkingLotPanel(parkingLot: ParkingLot, showFullPage: Boolean) {
        moveCamera(parkingLot.latLng, presenter.getMapZoomLevel())
        // The lot's sheet: its name, state and the vehicles parked in it.
        ParkingLotDetailDialog(requireContext() as ViewComponentManager.FragmentContextWrapper, parkingLot).show()
        if (showFullPage) {
            presenter.preferenceStore.preferences.edit().putBoolean("parking-lot-tip-has-shown", true).apply()
            openParkingLotTutorial(parkingLot)
        }
    }

    /** The gate screen of the parking lot the ride is at. */
    fun showParkingGate() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, app.parking.ParkingGateFragment(), "parking-gate")
            .addToBackStack("parking-gate")
            .commit()
    }

    fun dismissTopSnackBar() {
        mainPageTopSnackBar?.hide()
    }

    /** Shows a failure dialog with [messageRes] (the generic error without one). */
    @JvmOverloads
    fun showErrorDialog(@StringRes messageRes: Int = R.string.map_load_failed, cancelable: Boolean = true) {
        val context = context ?: return
        activeDialog?.takeIf { it.isDialogShowing() }?.dismissDialog()
        val dialog = StatusDialog(context, StatusType.FAIL)
        dialog.setMessage(getString(messageRes), false)
        dialog.cancelableOutside = cancelable
        dialog.show()
        activeDialog = dialog
    }

    /** Shows a question-free notice with a title and a message. */
    fun showMessageDialog(@StringRes titleRes: Int, @StringRes messageRes: Int) {
        val context = context ?: return
        activeDialog?.takeIf { it.isDialogShowing() }?.dismissDialog()
        val dialog = StatusDialog(context, StatusType.FAIL)
        dialog.setTitle(getString(titleRes))
        dialog.setMessage(getString(messageRes), false)
        dialog.show()
        activeDialog = dialog
    }

    // ---- map chrome ----

    fun setMyLocationButtonShown(shown: Boolean) {
        viewBinding()?.myLocationButton?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setFloatingButtonsVisible(visible: Boolean) = setMyLocationButtonShown(visible)

    fun setActionButtonsVisible(visible: Boolean) = setMyLocationButtonShown(visible)

    /** Keeps the map's own controls and camera centre clear of a panel [bottom] px high. */
    fun setMapBottomPadding(bottom: Int) {
        map?.setPadding(0, 0, 0, bottom)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentMapBinding =
        FragmentMapBinding.inflate(inflater)

    override fun setupView(binding: FragmentMapBinding, savedInstanceState: Bundle?) {
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        val behavior = BottomSheetBehavior.from<View>(binding.bottomSheet)
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = behavior

        binding.myLocationButton.setOnClickListener { presenter.onLocateClick() }
        binding.scooterAction.setOnClickListener {
            when (presenter.scooterInfoState.value.actionButtonType) {
                ReservationAction.RESERVE -> presenter.reserveScooter()
                ReservationAction.RENT -> presenter.rentScooter()
                else -> Unit
            }
        }
        binding.cancelReservation.setOnClickListener { OnActionClickListener(this, 1).run() }
        binding.flashButton.setOnClickListener { presenter.flashScooter() }
        binding.rentedActions.listener = this
        mainPageTopSnackBar = binding.root.requireViewById(R.id.main_page_top_snack_bar)

        MapSurfaces.attach(binding.mapSurface, this)
        // The date picker's choice searches the car places anew (first commit: ResultCallback).
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_RENTAL_TIME_PICKER", viewLifecycleOwner) { _, result ->
            val startAt = result.getSerializable("RESULT_KEY_RENTAL_START_TIME") as? LocalDateTime ?: return@setFragmentResultListener
            val endAt = result.getSerializable("RESULT_KEY_RENTAL_END_TIME") as? LocalDateTime ?: return@setFragmentResultListener
            val setting = presenter.uiState.value.landalioSearchSetting ?: return@setFragmentResultListener
            presenter.searchLandalio(setting.copy(startAt = startAt, endAt = endAt))
        }
        // Opened again with a category while it exists (MainActivity.showFindWemo): the category is read anew.
        parentFragmentManager.setFragmentResultListener(javaClass.name, viewLifecycleOwner) { _, _ -> showVehicleCategory() }
        showVehicleCategory()
    }

    // ---- car mode ----

    /** The category the map opens on (first commit: WeMoActionCallback kind 2); SCOOTER when none or another type. */
    val defaultVehicleCategory: VehicleCategory
        get() = arguments?.getSerializable("arg_default_vehicle_category") as? VehicleCategory ?: VehicleCategory.SCOOTER

    /** The car search card while the map is in car mode (first commit: ComposeContentFactory kind 0). */
    var carSearchCard: ComposeView? = null


    /** In car mode the car search card shows over the map and the car places are searched; else the scooter map. */
    fun showVehicleCategory() {
        val root = view as? CoordinatorLayout ?: return
        if (defaultVehicleCategory != VehicleCategory.CAR) {
            carSearchCard?.let { root.removeView(it) }
            carSearchCard = null
            showLandalioLocationPins(emptyList())
            return
        }
        if (carSearchCard == null) {
            val card = ComposeView(requireContext())
            card.setContent {
                AppTheme.Theme {
                    LandalioContent(
                        presenter = presenter,
                        onBackClick = {},
                        onMyLocationClick = { openLandalioReservations() },
                        onSettingsClick = { openRentalTimePicker(it as LandalioSearchSetting, 1) },
                        onPhotoHintClick = { openRentalTimePicker(it as LandalioSearchSetting, 2) },
                    )
                }
            }
            root.addView(card, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
                .apply { gravity = android.view.Gravity.BOTTOM })
            carSearchCard = card
        }
        presenter.showCarSearch()
    }

    /** The start (step 1) or end (step 2) of the search's period is picked anew (first commit: ToolbarCallback 1 and 2). */
    fun openRentalTimePicker(setting: LandalioSearchSetting, step: Int) {
        val bundle = Bundle()
        bundle.putString("view", "mappage")
        Dispatcher.logEventDefault(presenter.analytics.tracker, "date_picker_click", bundle, 4)
        val dialog = RentalDateTimePickerFragment()
        dialog.arguments = Bundle().apply {
            putSerializable("KEY_INIT_START", setting.startAt)
            putSerializable("KEY_INIT_END", setting.endAt)
            putInt("KEY_SETTING_STEP", step)
        }
        dialog.show(childFragmentManager, RentalDateTimePickerFragment::class.java.name)
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /** The card's history button: the car reservations of the account tab. */
    fun openLandalioReservations() {
        val link = com.lanvoza.utils.DeepLinkHelper.DeepLink("LandalioReservations", emptyList(), emptyMap(), android.net.Uri.parse("exampleapp://LandalioReservations"))
        (activity as? MainActivity)?.viewModel?.showLandalioTab(androidx.core.os.bundleOf("key-deeplink" to link), true)
    }

    /** The car places found, pinned on the map while it is in car mode (a tap picks one). */
    val landalioMarkers = LinkedHashMap<String, Marker>()

    fun showLandalioLocationPins(locations: List<LandalioLocation>) {
        landalioMarkers.values.forEach { it.remove() }
        landalioMarkers.clear()
        val googleMap = map?.takeIf { defaultVehicleCategory == VehicleCategory.CAR } ?: return
        for (location in locations) {
            val added = googleMap.addMarker(
                MarkerOptions().position(location.getLatLng()).title(location.name)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            ) ?: continue
            added.tag = location
            landalioMarkers[location.id] = added
        }
    }

    /** The car filter over the map, from the search's filter; applying it searches anew, closing drops the edits. */
    var vehicleFilterView: ComposeView? = null

    fun showVehicleFilter() {
        val root = view as? CoordinatorLayout ?: return
        val setting = presenter.uiState.value.landalioSearchSetting ?: return
        val filterViewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        val overlay = ComposeView(requireContext())
        fun close() {
            root.removeView(overlay)
            vehicleFilterView = null
        }
        overlay.setBackgroundColor(android.graphics.Color.WHITE)
        overlay.setContent {
            AppTheme.Theme {
                androidx.compose.runtime.CompositionLocalProvider(app.ui.theme.LocalEventLogger provides app.ui.theme.FilterEventLogger(presenter.analytics)) {
                    VehicleFilterScreen(
                        viewModel = filterViewModel,
                        vehicleFilter = setting.filter,
                        onFilterChanged = {
                            presenter.searchLandalio(setting.copy(filter = it))
                            close()
                        },
                        onClear = { close() },
                    )
                }
            }
        }
        root.addView(overlay, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT))
        vehicleFilterView = overlay
    }

    // ---- map surface callbacks ----

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        isMapReady = true
        presenter.map = googleMap
        controller.map = googleMap
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPresenter.DEFAULT_CENTER, presenter.defaultZoom()))
        presenter.refreshMap(true, true, true)
        showLandalioLocationPins(presenter.landalioLocations.value)
    }

    /** A vehicle pin opens its sheet; a parking-lot pin centres the camera on the lot. */
    override fun onMarkerClick(marker: Marker): Boolean {
        when (val tag = marker.tag) {
            is Scooter -> presenter.selectScooter(tag)
            is ParkingLot -> presenter.selectParkingLot(tag)
            is LandalioLocation -> {
                presenter.selectLandalioLocation(tag)
                // The place's car list and booking sheet (the first commit's MapListenerStub "car_pin_click").
                presenter.uiState.value.landalioSearchSetting?.let { carBooking.showVehicles(tag, it.startAt, it.endAt) }
            }
            else -> return false
        }
        return true
    }

    /** A tap on the map (not on a pin) closes the vehicle sheet. */
    override fun onMapClick(latLng: LatLng) {
        if (presenter.selectedScooter != null) presenter.closeScooterInfo()
    }

    // ---- pins ----

    fun showScooterPins(scooters: List<Scooter>) {
        val googleMap = map ?: return
        val keep = scooters.map { it.id }.toSet()
        scooterMarkers.keys.filter { it !in keep }.forEach { scooterMarkers.remove(it)?.remove() }
        for (scooter in scooters) {
            val marker = scooterMarkers[scooter.id]
            if (marker != null) {
                marker.position = scooter.getLatLng()
                marker.tag = scooter
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(scooterHue(scooter, scooter.id == highlightedScooterId)))
            } else {
                val added = googleMap.addMarker(
                    MarkerOptions()
                        .position(scooter.getLatLng())
                        .title(scooter.getTitle())
                        .icon(BitmapDescriptorFactory.defaultMarker(scooterHue(scooter, false)))
                ) ?: continue
                added.tag = scooter
                scooterMarkers[scooter.id] = added
            }
        }
    }

    fun showParkingLotPins(parkingLots: List<ParkingLot>) {
        val googleMap = map ?: return
        parkingLotMarkers.values.forEach { it.remove() }
        parkingLotMarkers.clear()
        for (lot in parkingLots) {
            val added = googleMap.addMarker(
                MarkerOptions()
                    .position(lot.latLng)
                    .title(lot.title)
                    .icon(BitmapDescriptorFactory.defaultMarker(PARKING_LOT_HUE))
            ) ?: continue
            added.tag = lot
            parkingLotMarkers[lot.id] = added
        }
    }

    /** Marks the pin of [scooter] as selected (null clears the mark). */
    fun highlightScooter(scooter: Scooter?) {
        highlightedScooterId?.let { id ->
            scooterMarkers[id]?.let { marker ->
                (marker.tag as? Scooter)?.let { marker.setIcon(BitmapDescriptorFactory.defaultMarker(scooterHue(it, false))) }
            }
        }
        highlightedScooterId = scooter?.id
        if (scooter != null) {
            scooterMarkers[scooter.id]?.setIcon(BitmapDescriptorFactory.defaultMarker(scooterHue(scooter, true)))
        }
    }

    private fun scooterHue(scooter: Scooter, selected: Boolean): Float = when {
        selected -> BitmapDescriptorFactory.HUE_AZURE
        scooter.isLowBatteryLevel -> BitmapDescriptorFactory.HUE_ORANGE
        else -> BitmapDescriptorFactory.HUE_GREEN
    }

    // ---- camera ----

    fun moveCamera(latLng: LatLng, zoom: Float) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    fun moveCameraTo(latLng: LatLng, zoom: Float) = moveCamera(latLng, zoom)

    // ---- the vehicle sheet ----

    /**
     * Opens the sheet of [scooter] with its battery and pricing. [locationEnabled] tells whether
     * the distance to the user can be shown; [agent] is the operator the vehicle is rented through.
     */
    fun showScooterInfo(scooter: Scooter, locationEnabled: Boolean, agent: Any?) {
        val binding = viewBinding() ?: return
        binding.scooterBattery.text = getString(R.string.map_scooter_battery, scooter.batPercent)
        binding.scooterDistance.text =
            if (locationEnabled) getString(R.string.map_scooter_distance, scooter.displayAvailableDistance) else ""
        val plans = scooter.pricing?.pricingPlans.orEmpty()
        binding.scooterPricing.text = if (plans.isEmpty()) {
            getString(R.string.map_scooter_no_pricing)
        } else {
            plans.joinToString("\n") {
                getString(R.string.map_scooter_pricing_plan, it.name, it.startPrice, it.pricePerMinute)
            }
        }
        showRentActions(binding)
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * The sheet's rent part, from the presenter's sheet state: reserve or rent the vehicle
     * (actionButtonType), the reservation with its cancel button, or the ride with its action row.
     */
    private fun showRentActions(binding: FragmentMapBinding) {
        val state = presenter.scooterInfoState.value
        val status = state.rentStatus
        binding.rentStatus.isVisible = status == RentStatus.RESERVING || status == RentStatus.RENTING
        binding.rentStatus.text = when (status) {
            RentStatus.RESERVING -> getString(R.string.reserved, state.scooter?.id)
            RentStatus.RENTING -> getString(R.string.riding, state.scooter?.id)
            else -> ""
        }
        val action = state.actionButtonType
        binding.scooterAction.isVisible = action == ReservationAction.RESERVE || action == ReservationAction.RENT
        binding.scooterAction.setText(if (action == ReservationAction.RENT) R.string.rent else R.string.reserve)
        binding.cancelReservation.isVisible = status == RentStatus.RESERVING
        binding.flashButton.isVisible = status == RentStatus.RESERVING
        binding.rentedActions.isVisible = status == RentStatus.RENTING
        if (status == RentStatus.RENTING) binding.rentedActions.updateButtonState(state.powerStatus == com.lanvoza.model.domain.Scooter.PowerStatus.POWER_ON)
    }

    fun setBottomSheetState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    fun setBottomSheetHideable(hideable: Boolean) {
        bottomSheetBehavior?.isHideable = hideable
    }

    fun setBottomSheetPeekHeight(peekHeight: Int) {
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    fun hideBottomSheet() = setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)

    fun dismissBottomSheet() = hideBottomSheet()

    /** True while the vehicle sheet shows. */
    val isBottomSheetShown: Boolean
        get() = bottomSheetBehavior?.state.let { it != null && it != BottomSheetBehavior.STATE_HIDDEN }

    // ---- messages ----

    fun showToastResId(@StringRes resId: Int, long: Boolean) {
        val context = context ?: return
        Toast.makeText(context, getString(resId), if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun showMessage(@StringRes resId: Int, long: Boolean) = showToastResId(resId, long)

    fun showMessageText(message: String, long: Boolean) {
        val context = context ?: return
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun showMapMessage(resId: Int?) {
        if (resId != null) showToastResId(resId, false)
    }

    fun hideLoading() {
        (activity as? BaseActivity<*>)?.dismissDialog()
    }

    /** Tells the main screen the map's work is done (it drops its loading state). */
    fun notifyMainActivityResume() = hideLoading()

    private fun viewBinding(): FragmentMapBinding? {
        val root = view ?: return null
        return FragmentMapBinding.bind(root)
    }

    /**
     * A deep link to the map tab: "RentalCarInspection" (rent_id, vehicle_id) opens the pick-up
     * inspection of the rented car.
     */
    override fun handleDeepLink(link: com.lanvoza.utils.DeepLinkHelper.DeepLink, args: Bundle?) {
        if (link.redirection != "RentalCarInspection") return
        val rentId = link.parameters["rent_id"] ?: return
        val vehicleId = link.parameters["vehicle_id"] ?: return
        startActivity(
            Intent(requireContext(), com.lanvoza.landalio.car.calvaria.CalvaRiaActivity::class.java)
                .putExtra("arg_rent_id", rentId)
                .putExtra("arg_vehicle_id", vehicleId)
        )
    }

    // ---- the car rent's key panel (first commit: SwitchLambda kind 18 -> showRentStarted) ----

    /** The car's key panel (app.pelvevo.SharedPanelView) while the user's rent is a car. */
    var carKeyPanel: app.pelvevo.SharedPanelView? = null

    /** The user's car rent has started: its key panel shows at the foot of the map. */
    fun showRentStarted() {
        val root = view as? android.view.ViewGroup ?: return
        if (carKeyPanel?.parent === root) return
        val panel = app.pelvevo.SharedPanelView(requireContext())
        panel.setBackgroundColor(android.graphics.Color.WHITE)
        root.addView(panel, androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(-1, -2).apply { gravity = android.view.Gravity.BOTTOM })
        carKeyPanel = panel
    }

    /** No car rent (any more): the key panel goes, and its content (and the key page's polling) with it. */
    fun hideRentStarted() {
        carKeyPanel?.let { (it.getChildAt(0) as androidx.compose.ui.platform.ComposeView).disposeComposition(); (it.parent as? android.view.ViewGroup)?.removeView(it) }
        carKeyPanel = null
    }

    override fun onDestroyView() {
        unbindVehicleLink()
        map = null
        isMapReady = false
        scooterMarkers.clear()
        parkingLotMarkers.clear()
        landalioMarkers.clear()
        carSearchCard = null
        vehicleFilterView = null
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    companion object {
        /** Hue of the parking-lot pins (vehicle pins are green, orange when low, azure when selected). */
        const val PARKING_LOT_HUE: Float = BitmapDescriptorFactory.HUE_VIOLET
    }
}
