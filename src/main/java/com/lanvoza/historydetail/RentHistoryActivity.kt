package com.lanvoza.historydetail

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.components.RentScreenContent
import app.ui.binding.RideHistoryBinding
import com.lanvoza.R
import com.lanvoza.camera.CameraTargetOption
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.UserPaymentType
import common.MappedFlow
import compat.PermissionRequests
import content.SelfPermissions
import contracts.CameraActivityContract
import events.ContentType
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import flows.FilteredFlow
import flows.FlowOps
import app.history.ButtonStateCollector
import history.CameraResultCallback
import app.history.ComponentActivityBase
import app.history.LoadingDialogSuspend
import history.PlanFlowCollector
import app.history.RefreshRentHistorySuspend
import history.StateCollector
import java.time.Instant
import app.analytics.events.EventLogger
import app.receipt.PickupViewModel
import app.receipt.SwapRewardAdapter
import screens.ScreenBinding
import streams.ActionFlow
import tracking.AnalyticsBundles
import app.util.BundleFactory

class RentHistoryActivity : ComponentActivityBase(1) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Sent to the camera inverted, under "key-remind-take-scooter-photo".
     */
    var shouldRemindTakePhoto = false
    var paymentType: UserPaymentType? = null

    // ride from
    private val sourceLabel by lazy {
        // Null when the caller supplies no "KEY_RIDE_FROM". The analytics "from" field is then
        // null.
        intent.getStringExtra("KEY_RIDE_FROM")
    }

    val viewModel: PickupViewModel by viewModels()

    var lastRefreshTime: Instant? = null

    /**
     * No synchronization is used, because this binding is only touched from main-thread lifecycle
     * callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RideHistoryBinding.inflate(layoutInflater)
    }

    val historyItems: MutableList<Any> = mutableListOf()

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, so both
     * are created as property initializers. They share a contract and differ only in the callback
     * argument.
     */
    private val cameraLauncher = registerForActivityResult(
        CameraActivityContract(7),
        CameraResultCallback(this, 0)
    )

    private val resultLauncher = registerForActivityResult(
        CameraActivityContract(7),
        CameraResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate. The status bar is fully transparent, and the navigation
        // bar is dark at alpha 0x80, about 50% opacity.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.argb(0x80, 0x1b, 0x1b, 0x1b))
        )
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ScreenBinding = binding

    override fun setupView(binding: ScreenBinding, savedInstanceState: Bundle?) {
        val rideBinding = binding as RideHistoryBinding

        // Each listener pads only its own view and returns the insets unconsumed, so the other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rideBinding.toolbar) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePaddingRelative(top = systemBarInsets.top)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(rideBinding.scrollView) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The scroll view's bottom padding follows the IME, so focused content can scroll
            // above the keyboard.
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime())

            v.updatePaddingRelative(
                top = topInset.top,
                bottom = bottomInset.bottom
            )

            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(rideBinding.rightPanel) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePaddingRelative(bottom = systemBarInsets.bottom)
            insets
        }

        // This is the same instance as the binding parameter, because createBinding returns this
        // lazy binding.
        val screenBinding = this.binding
        setSupportActionBar(screenBinding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_arrow_back)
        }

        screenBinding.recyclerList.apply {
            layoutManager = LinearLayoutManager(this@RentHistoryActivity)
            adapter = SwapRewardAdapter()
        }

        val pickupViewModel = viewModel
        val from = sourceLabel
        val analytics = pickupViewModel.analytics
        // Logged on every setupView, so a recreated activity logs the display event again.
        val eventBundle = AnalyticsBundles.create(analytics, "view", "ride_records")
        eventBundle.putString("description", TrackingEvent.RIDE_RECORD_DISPLAY.description)
        eventBundle.putString("action", InteractionType.DISPLAY.rawValue)
        eventBundle.putString("type", ContentType.ALL.rawValue)
        eventBundle.putString("from", from)
        EventLogger.log(analytics.client, "history", eventBundle, 4)
        viewModel.refresh()

        // The Compose footer is disposed only when this activity's lifecycle is destroyed.
        val compositionStrategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        rideBinding.composeFooter.apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent {
                RentScreenContent(activity = this@RentHistoryActivity)
            }
        }

        val buttonStates = FlowOps.distinct(MappedFlow(viewModel.uiState, 9))
        // All collectors run in lifecycleScope and stop when the activity is destroyed.
        FlowOps.collectIn(ActionFlow(buttonStates, ButtonStateCollector(this, null), 6), lifecycleScope)
        val rentHistories = FilteredFlow(FlowOps.distinct(MappedFlow(viewModel.uiState, 10)), 0)
        FlowOps.collectIn(ActionFlow(rentHistories, RefreshRentHistorySuspend(this, null), 6), lifecycleScope)
        val retrievingStates = FilteredFlow(FlowOps.distinct(MappedFlow(viewModel.uiState, 11)), 0)
        FlowOps.collectIn(ActionFlow(retrievingStates, StateCollector(this, null), 6), lifecycleScope)
        val loadingStates = FilteredFlow(FlowOps.distinct(MappedFlow(viewModel.uiState, 12)), 0)
        FlowOps.collectIn(ActionFlow(loadingStates, LoadingDialogSuspend(this, null), 6), lifecycleScope)
        FlowOps.collectIn(ActionFlow(viewModel.planStore.flow, PlanFlowCollector(this, null), 6), lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 1010 must match the request code passed to PermissionRequests in openCamera. An empty
        // result array, as from an interrupted request, is treated as denied.
        if (requestCode == 1010) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, 2131952659, Toast.LENGTH_LONG).show()
            } else {
                // Reads the current rentDetail again rather than the one passed to the first
                // openCamera call. If it is null, nothing opens.
                viewModel.uiState.value.rentDetail?.let {
                    openCamera(it)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun openCamera(scDetail: RentDetail) {
        val permission = SelfPermissions.check(this, android.Manifest.permission.CAMERA)
        // Without the permission, this only requests it. A grant in onRequestPermissionsResult
        // calls back into this method.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            val option = CameraTargetOption<RentDetail>()
            option.name = "scooter_plate_photo.jpg"
            option.showGuide = true
            option.messageRes = 2131953602
            option.extra = scDetail
            // Exactly one photo is taken, saved as "scooter_plate_photo.jpg".
            option.allowMultiple = false
            val intent = Intent(this, ReturnScooterCameraActivity::class.java)
            intent.putExtras(
                BundleFactory.create(
                    "tag-camera-target-option" to option,
                    "key-remind-take-scooter-photo" to shouldRemindTakePhoto.not()
                )
            )
            cameraLauncher.launch(intent)
        } else {
            PermissionRequests.request(this, arrayOf(android.Manifest.permission.CAMERA), 1010)
        }
    }

}
