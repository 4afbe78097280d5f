/*
 * Shows one rent's ride record loaded by a PickupViewModel: the date, vehicle code, total amount,
 * swap rewards and a Compose fare footer. onCreate turns on edge-to-edge drawing. setupView pads
 * views from window insets, wires the toolbar and reward list, logs a display event, calls
 * refresh, and then collects the view model's uiState. Those collectors enable the action button,
 * bind each new rent detail and report the trunk-opening result once.
 */
package com.lanvoza.historydetail

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RideHistoryBinding
import com.lanvoza.R
import com.lanvoza.report.CustomerReportActivity
import app.history.ScooterKind
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.UserPaymentType
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.history.ComponentActivityBase
import app.history.rentDetailContent
import java.time.Instant
import app.receipt.PickupViewModel
import app.receipt.SwapRewardAdapter
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsBundles
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RentHistoryActivity : ComponentActivityBase<ViewBinding>(1) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Filled by the activity injector.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null

    var shouldRemindTakePhoto = false
    var paymentType: UserPaymentType? = null

    // ride from
    private val sourceLabel by lazy {
        // Null when the extra is absent; the value goes into the analytics "from" field as it is.
        intent.getStringExtra("KEY_RIDE_FROM")
    }

    val viewModel: PickupViewModel by viewModels()

    var lastRefreshTime: Instant? = null

    /**
     * createBinding returns this same lazily inflated instance, and bindRentDetail reads it
     * directly. NONE skips synchronization, so the first access must come from a single thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RideHistoryBinding.inflate(layoutInflater)
    }

    val historyItems: MutableList<Any> = mutableListOf()

    /**
     * Attached to recyclerList in setupView and given each rent's swap rewards by bindRentDetail.
     */
    private val swapRewardAdapter = SwapRewardAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window already draws behind the system bars when
        // the base class sets up the screen. The status bar is fully transparent, and the
        // navigation bar gets a semi-transparent dark scrim.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.argb(0x80, 0x1b, 0x1b, 0x1b))
        )
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ViewBinding = binding

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        val rideBinding = binding as RideHistoryBinding

        // Since content draws under the bars, each listener pads one view by the insets it must
        // avoid. Each returns the insets unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rideBinding.toolbar) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePaddingRelative(top = systemBarInsets.top)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(rideBinding.scrollView) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The scroll view's bottom follows the keyboard rather than the navigation bar. With a
            // 700-pixel keyboard open its bottom padding is 700, and it drops back to 0 when the
            // keyboard closes.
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

        val screenBinding = this.binding
        setSupportActionBar(screenBinding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_arrow_back)
        }

        screenBinding.recyclerList.apply {
            layoutManager = LinearLayoutManager(this@RentHistoryActivity)
            adapter = swapRewardAdapter
        }

        val pickupViewModel = viewModel
        val from = sourceLabel
        val analytics = pickupViewModel.analytics
        // Built and logged on every setupView as a "view" of "ride_records" with type "all"; a
        // null sourceLabel is stored as a null "from" value.
        val eventBundle = AnalyticsBundles.create(analytics, "view", "ride_records")
        eventBundle.putString("description", TrackingEvent.RIDE_RECORD_DISPLAY.description)
        eventBundle.putString("action", InteractionType.DISPLAY.rawValue)
        eventBundle.putString("type", "all")
        eventBundle.putString("from", from)
        Dispatcher.logEventDefault(analytics.client, "history", eventBundle, 4)
        // Loading starts before the collectors below are launched. Since uiState is a state flow,
        // each collector still receives the latest state when it starts.
        viewModel.refresh()

        // The Compose footer (the fare breakdown of the loaded rent) is disposed only when this
        // activity's lifecycle is destroyed.
        rideBinding.composeFooter.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                // The footer draws nothing until the state holds a rentDetail.
                viewModel.uiState.collectAsState().value.rentDetail?.let { rentDetailContent(it) }
            }
        }
        // The primary button opens the trunk of the returned vehicle.
        screenBinding.actionButton.setOnClickListener { viewModel.openTrunkAfterReturn() }

        // The ride detail's own views follow the loaded rent; the loading flag disables the action
        // button. All collectors run in lifecycleScope and stop when the activity is destroyed.
        lifecycleScope.launch {
            // Only changes in the loading flag reach the button. While isLoading is true, both
            // isEnabled and isActivated are false; they turn true when it clears.
            viewModel.uiState.map { !it.isLoading }.distinctUntilChanged().collect { enabled ->
                screenBinding.actionButton.isActivated = enabled
                screenBinding.actionButton.isEnabled = enabled
            }
        }
        lifecycleScope.launch {
            // Nulls are dropped before the duplicate check, so a detail that goes A, then null,
            // then A again is bound only once.
            viewModel.uiState.map { it.rentDetail }.filterNotNull().distinctUntilChanged().collect { bindRentDetail(it) }
        }
        lifecycleScope.launch {
            // Nulls are filtered out, so clearing the result below sets off no second toast.
            // Without the clearing, a collector started later, for example after recreation, would
            // receive the stored result again.
            viewModel.uiState.map { it.showOpenTrunkResult }.filterNotNull().collect { opened ->
                Toast.makeText(
                    this@RentHistoryActivity,
                    if (opened) R.string.feat_open_trunk_done else R.string.feat_open_trunk_failed,
                    Toast.LENGTH_SHORT,
                ).show()
                // Shown once: the result is cleared after it is reported.
                viewModel.uiState.update { it.copy(showOpenTrunkResult = null) }
            }
        }
    }

    /** Shows the rent's date, scooter, amount and swap rewards. */
    private fun bindRentDetail(detail: RentDetail) {
        binding.titleText.text = detail.rentDateInfo
        binding.codeText.text = detail.scooterId
        binding.priceText.text = getString(R.string.feat_rent_total_amount, detail.totalAmount)
        // A null reward list is submitted as empty, which clears the rewards shown for an earlier
        // detail.
        swapRewardAdapter.submitList(detail.swapRewards.orEmpty())
        // Reporting a problem with this ride; a missing vehicle model counts as CANDY.
        requireViewById<android.view.View>(R.id.ride_history_report_button).setOnClickListener {
            // Each bind replaces this listener, so the report uses the latest detail's rentId and
            // vehicle model.
            startActivity(CustomerReportActivity.reportHelper.createReportIntent(this, detail.rentId, detail.vehicleModel?._id ?: ScooterKind.CANDY))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is consumed here by returning true; every other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
