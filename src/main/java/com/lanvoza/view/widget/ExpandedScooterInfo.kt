/*
 * A FrameLayout that inflates the expanded scooter panel and fills it from a bound Scooter: a
 * low-battery warning, pricing and time plan pagers, parking lot details and insurance rows.
 * bindScooter loads both adapters and selects their first pages. Page-change listeners send swipes
 * through selectPricingPlan and selectTimePlan, which notify planChangedListener, store the
 * current plans (whose setters redraw the premier rate text) and log analytics. Clicks and
 * analytics go to the listeners cast to MainPageFragment, while the insurance checkbox and switch
 * write a shared view-model flag that re-enables or disables the drop-off switch. initViews must
 * run before anything else, since it assigns every lateinit view.
 */
package com.lanvoza.view.widget

import analytics.AnalyticsAction
import analytics.AnalyticsEvent
import analytics.AnalyticsInfoType
import analytics.AnalyticsLogger
import analytics.AnalyticsScreen
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import bundles.BundleUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.materialswitch.MaterialSwitch
import com.lanvoza.R
import com.lanvoza.insurance.InsurancePlusActivity
import com.lanvoza.mainpage.scooterinfo.ScooterInfoBasicView
import com.lanvoza.mainpage.scooterinfo.ScooterInfoViewModel
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.TimePlan
import helpers.DateFormatter
import helpers.RideRepository
import helpers.ViewClicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import mainscreen.MainPageFragment
import planpager.PlanPagerAdapter
import planpager.PricingPlanAdapter
import planpager.TimePlanAdapter
import priceformat.DimensionUtils
import scooterpanel.ActionButtonListener
import scooterpanel.InfoClickListener
import scooterpanel.PaymentManager
import scooterpanel.PlanChangedListener
import scooterpanel.ViewDisposable
import styleables.WeMoToolbarStyleable
import textutils.StringUtils
import app.dialog3.InfoDialog
import uikit.ScrollListener

class ExpandedScooterInfo : FrameLayout, View.OnClickListener, ViewDisposable, ScrollListener {
    /**
     * Resolved from the nearest ViewModelStoreOwner in the view tree, so views under the same
     * owner get the same ScooterInfoViewModel instance; the first access throws if the view is not
     * yet in a tree that has an owner.
     */
    private val scooterInfoViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[ScooterInfoViewModel::class.java]
    }

    private lateinit var scrollView: WemoNestedScrollView
    private lateinit var mainView: View
    private lateinit var scooterInfoBasicView: ScooterInfoBasicView
    private lateinit var lowBatteryWarningLayout: ViewGroup
    private lateinit var scooterImage: ImageView
    private lateinit var bottomPadding: View

    private lateinit var pricingPlanInfoIcon: ImageView

    private lateinit var premierRateDescription: TextView

    private lateinit var timePlanViewPager: ViewPager
    private lateinit var timePlanPurchaseTextView: TextView
    private lateinit var pricingPlanViewPager: ViewPager

    private lateinit var parkingLotIcon: ImageView
    private lateinit var parkingLotNumberLabel: TextView
    private lateinit var parkingLotArrowImage: ImageView
    private lateinit var parkingLotTouchZone: View
    private lateinit var parkingLotDetailedInfoLayout: View

    private lateinit var parkingLotName: TextView
    private lateinit var parkingLotAddress: TextView
    private lateinit var parkingLotPhoneNumber: TextView
    private lateinit var parkingLotAvailableTime: TextView
    private lateinit var parkingLotTotalParkingSpaces: TextView
    private lateinit var parkingLotHelpButton: ImageButton
    private lateinit var parkingLotMapButton: ImageButton

    private lateinit var insuranceImageView: ImageView
    private lateinit var insuranceTitleTextView: TextView
    private lateinit var insuranceInfoTextView: TextView

    private lateinit var topDividerForInsurance: View
    private lateinit var insurancePlusTitle: TextView
    private lateinit var insurancePlusPriceDescription: TextView
    private lateinit var insurancePlusInfoIcon: AppCompatImageView
    private lateinit var insurancePlusSwitch: MaterialSwitch

    private lateinit var cbDrunkDrivingWarning: MaterialCheckBox

    /**
     * Converted to pixels in initViews; at a density of 2.0 this margin becomes 40 px between
     * pages and the padding below becomes 84 px on each side of both pagers.
     */
    private val pageMarginDp: Float = 20F
    private val horizontalPaddingDp: Float = 42F

    // Both listeners are handled by the main page fragment.
    var infoClickListener: InfoClickListener? = null
    var eventTrackListener: PaymentManager? = null

    /**
     * Owned by this view and attached to their pagers only at the end of initViews; setPricingPlan
     * and bindScooter refill them in place.
     */
    private val pricingPlanAdapter = PricingPlanAdapter()
    private val timePlanAdapter = TimePlanAdapter()

    /**
     * Only bindScooter assigns this, and only with a non-null value, so binding null keeps the
     * previous scooter.
     */
    var scooter: Scooter? = null
        private set

    var planChangedListener: PlanChangedListener? = null

    /**
     * Each assignment also redraws the premier rate text; that redraw returns early while no
     * pricing plan is set, so a time plan set first shows nothing until a pricing plan arrives.
     */
    var currentPricingPlan: PricingPlan? = null
        private set(value) {
            field = value
            updatePremierRateText()
        }

    var currentTimePlan: TimePlan? = null
        private set(value) {
            field = value
            updatePremierRateText()
        }

    /**
     * Read only by updatePremierRateText, so changing it takes effect on the next plan assignment
     * or on a direct call to that method.
     */
    var firstFreeEnabled: Boolean = false

    /**
     * Created in initViews and disposed in dispose; while it is disposed, taps on the touch zone
     * no longer toggle the parking lot details.
     */
    var parkingLotTouchSubscription: Disposable? = null

    /**
     * Read only in updateInsuranceSwitch, so callers must invoke that method after changing it.
     */
    var isInteractive: Boolean = false

    /**
     * Kept in a field so setInsurancePlusSwitchChecked can detach and then reattach this same
     * instance.
     */
    private val insurancePlusSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        updateInsuranceChecked(isChecked)
    }

    /**
     * On a swipe, the neighbours of the new page are reset to the plain background, and
     * selectPricingPlan then highlights the centre page and reports the change as user-driven.
     */
    private val pricingPlanPageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            highlightAdjacentPages(pricingPlanViewPager, pricingPlanAdapter, position)
            selectPricingPlan(position, true)
        }
    }

    private val timePlanPageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            highlightAdjacentPages(timePlanViewPager, timePlanAdapter, position)
            selectTimePlan(position, true)
        }
    }

    /**
     * Passes DEFAULT_FLAG as defStyleAttr; for this inflation path, layout transitions are enabled
     * only when the styleable attribute read in initViews is present and true.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_FLAG) {
        initViews(attrs)
    }

    /**
     * With null attrs the styled-attribute check in initViews never enables transitions, so this
     * constructor enables them itself, after initViews has assigned the views they need.
     */
    constructor(context: Context) : super(context) {
        initViews(null)
        enableLayoutTransitions()
    }

    /**
     * Clears the scroll callback and stops the throttled parking lot click stream; nulling the
     * subscription makes a repeated call harmless.
     */
    override fun dispose() {
        scrollView.scrollViewListener = null
        parkingLotTouchSubscription?.dispose()
        parkingLotTouchSubscription = null
    }

    /**
     * Requires the listener to be a MainPageFragment; experience mode logs its event with no
     * bundle, otherwise the screen type and the bound scooter's id are attached, and the id may be
     * null before any bind.
     */
    override fun trackMenuDisplay() {
        eventTrackListener?.let { listener ->
            val scooterId = scooter?.id
            val fragment = listener as MainPageFragment
            if (fragment.presenter.isExperienceMode()) {
                AnalyticsLogger.logEvent(fragment.presenter.analytics.eventLogger, "exp_map_pullup_menu_display_all", null, 4)
            } else {
                val presenter = fragment.presenter
                val type = AnalyticsScreen.MAP_SCOOTER.rawValue
                val analytics = presenter.analytics
                val bundle = analytics.newBundle()
                bundle.putString("type", type)
                bundle.putString("scooter_id", scooterId)
                AnalyticsLogger.logEvent(analytics.eventLogger, "find_wemo_pullup_menu_display_all", bundle, 4)
            }
        }
    }

    /**
     * One LayoutTransition is shared by three containers, and setAnimateParentHierarchy(false)
     * keeps the animation inside them rather than in their ancestors; beginDelayedTransition also
     * animates the next layout change of the two roots.
     */
    fun enableLayoutTransitions() {

        val transition = LayoutTransition()
        transition.setAnimateParentHierarchy(false)

        (mainView as ConstraintLayout).run {
            layoutTransition = transition
            TransitionManager.beginDelayedTransition(this)
        }

        scooterInfoBasicView.findViewById<ConstraintLayout>(R.id.root).run {
            layoutTransition = transition
            TransitionManager.beginDelayedTransition(this)
        }

        scooterInfoBasicView.findViewById<LinearLayout>(R.id.layout_parking_spaces_detailed_info_layout).run {
            layoutTransition = transition
        }
    }

    /**
     * Runs on every emission of the view model's info flow (collected in initViews); the drop-off
     * switch is enabled only while the panel is interactive and the shared flag is checked.
     */
    fun updateInsuranceSwitch() {
        scooterInfoBasicView.binding.switchDropOff.isEnabled =
            isInteractive && scooterInfoViewModel.info.value.isChecked
    }

    /**
     * The checkbox and the insurance plus switch both write this one isChecked field; update swaps
     * in an atomic copy, and the flow collector then re-evaluates the switch.
     */
    private fun updateInsuranceChecked(isChecked: Boolean) {
        scooterInfoViewModel.mutableInfo.update { it.copy(isChecked = isChecked) }
    }

    /**
     * The listener is replaced even when scooter is null, in which case the previous content stays
     * and only the scroll flag is reset.
     */
    fun bindScooter(scooter: Scooter?, changedListener: PlanChangedListener?) {
        planChangedListener = changedListener

        if (scooter != null) {
            this.scooter = scooter

            scooterInfoBasicView.scooter = scooter

            lowBatteryWarningLayout.visibility = if (scooter.isLowBatteryLevel) View.VISIBLE else View.GONE

            // Pricing plans are loaded before time plans so that currentPricingPlan is already set
            // when the time plan assignment redraws the premier rate text; selectPricingPlan also
            // needs this.scooter, which is assigned above.
            setPricingPlan(scooter.pricing.pricingPlans)

            val timePlanList = scooter.pricing.timePlans
            val pricingPlanList = scooter.pricing.pricingPlans

            // Only the first Mengo time plan gets the scooter's availability flag, and it is set
            // before the list reaches the adapter.
            timePlanList
                .filter { it.isMengo }
                .takeIf { it.isNotEmpty() }?.first()?.apply {
                    this.isMengoAvailable = this@ExpandedScooterInfo.scooter?.isMengoAvailable ?: false
                }

            timePlanAdapter.setPlans(timePlanList, pricingPlanList)

            // If any plan is marked default, the list is non-empty, so index 0 is selected (not
            // the default plan's own index). With no default, the index equals the size, such as 3
            // for three plans, which selectTimePlan resolves to the dummy item.
            timePlanList.firstOrNull { it.isDefault }?.apply {
                if (timePlanList.isNotEmpty()) {
                    selectTimePlan(0, false)
                } else {
                    selectTimePlan(timePlanList.size, false)
                }
            } ?: selectTimePlan(timePlanList.size, false)

            val parkingLot = scooter.parkingLot
            if (parkingLot != null) {
                parkingLotIcon.visibility = View.VISIBLE
                parkingLotNumberLabel.visibility = View.VISIBLE
                parkingLotArrowImage.visibility = View.VISIBLE
                parkingLotTouchZone.visibility = View.VISIBLE

                // A null parking space id is shown as "-".
                parkingLotNumberLabel.text = context.getString(R.string.parking_space_id_title_placeholder, scooter.parkingSpaceId ?: "-")

                parkingLotName.visibility = View.VISIBLE

                parkingLotName.text = parkingLot.name
                parkingLotAddress.text = parkingLot.address
                parkingLotPhoneNumber.text = parkingLot.phone
                parkingLotAvailableTime.text = context.getString(
                    R.string.parking_space_popup_business_hours,
                    parkingLot.getAvailableTimeText(context.getString(R.string.parking_lot_text_closed))
                )
                parkingLotTotalParkingSpaces.text = context.getString(
                    R.string.parking_space_popup_available_spaces,
                    parkingLot.totalSpaces.toString()
                )

                // Each bind starts the details collapsed with the arrow at 0 degrees, matching the
                // state the touch-zone toggle in initViews expects; 180 degrees means expanded.
                parkingLotDetailedInfoLayout.visibility = View.GONE
                parkingLotArrowImage.rotation = 0f
            } else {
                parkingLotIcon.visibility = View.GONE
                parkingLotNumberLabel.visibility = View.GONE
                parkingLotArrowImage.visibility = View.GONE
                parkingLotTouchZone.visibility = View.GONE
                parkingLotDetailedInfoLayout.visibility = View.GONE
            }

            // The main content becomes clickable only after a non-null scooter has been bound.
            mainView.setOnClickListener(this)
        }

        scrollView.isScrollHandled = false
    }

    /**
     * Detaching first keeps this programmatic change out of the view model; the switch reports
     * user toggles only after this method has attached the listener at least once.
     */
    fun setInsurancePlusSwitchChecked(isChecked: Boolean) {
        insurancePlusSwitch.setOnCheckedChangeListener(null)
        insurancePlusSwitch.isChecked = isChecked
        insurancePlusSwitch.setOnCheckedChangeListener(insurancePlusSwitchListener)
    }

    /**
     * The argument order must match the placeholders: base minutes, base price, period after the
     * base, and price per period.
     */
    fun setInsurancePlusPriceDescription(insurance: Insurance) {
        insurancePlusPriceDescription.text = context.getString(
            R.string.text_insurance_price_description,
            insurance.baseTimeInMinutes,
            insurance.basePrice,
            insurance.periodAfterBase,
            insurance.pricePerPeriod
        )
    }

    /**
     * All five insurance plus views are toggled together, and GONE removes them from the layout.
     */
    fun setInsuranceViewVisible(isVisible: Boolean) {
        if (isVisible) {
            topDividerForInsurance.visibility = View.VISIBLE
            insurancePlusPriceDescription.visibility = View.VISIBLE
            insurancePlusInfoIcon.visibility = View.VISIBLE
            insurancePlusSwitch.visibility = View.VISIBLE
            insurancePlusTitle.visibility = View.VISIBLE
        } else {
            topDividerForInsurance.visibility = View.GONE
            insurancePlusPriceDescription.visibility = View.GONE
            insurancePlusInfoIcon.visibility = View.GONE
            insurancePlusSwitch.visibility = View.GONE
            insurancePlusTitle.visibility = View.GONE
        }
    }


    fun setInsuranceTextsVisible(isVisible: Boolean) {
        if (isVisible) {
            insuranceImageView.visibility = View.VISIBLE
            insuranceTitleTextView.visibility = View.VISIBLE
            insuranceInfoTextView.visibility = View.VISIBLE
        } else {
            insuranceImageView.visibility = View.GONE
            insuranceTitleTextView.visibility = View.GONE
            insuranceInfoTextView.visibility = View.GONE
        }
    }

    /**
     * Dispatches by view id, and every branch that uses a listener casts it to MainPageFragment.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sliding_up_panel_main_content -> {
                infoClickListener?.let { listener ->
                    val fragment = listener as MainPageFragment
                    // A tap on the content is ignored while the fragment shows a dialog, so that
                    // dialog is not stacked on.
                    val isDialogShowing = fragment.shownDialogFragment?.dialog?.isShowing ?: false
                    if (!isDialogShowing) {
                        fragment.onScooterInfoContentClick()
                    }
                }
            }
            R.id.sliding_up_panel_pricing_info_icon -> {
                infoClickListener?.let { listener ->
                    val fragment = listener as MainPageFragment
                    val fragmentContext = fragment.context
                    // The dialog needs the fragment's context and is skipped if the fragment has
                    // none, but the analytics event below is logged either way.
                    if (fragmentContext != null) {
                        val title = fragment.getString(R.string.pricing_info_window_info01)
                        val message = fragment.getString(R.string.pricing_info_window_info02)
                        val dialog = InfoDialog(fragmentContext)
                        dialog.setTitleAndMessage(title, message)
                        dialog.display()
                    }
                }
                eventTrackListener?.let { listener ->
                    val infoType = AnalyticsInfoType.RATE.rawValue
                    val analytics = (listener as MainPageFragment).presenter.analytics
                    val bundle = analytics.newBundle()
                    bundle.putString("info_type", infoType)
                    AnalyticsLogger.logEvent(analytics.eventLogger, "find_wemo_pullup_menu_click_info", bundle, 4)
                }
            }
            R.id.sliding_up_panel_select_time_plan_buy_plan_text -> {
                infoClickListener?.let { listener ->
                    val fragment = listener as MainPageFragment
                    // In experience mode no purchase flow starts, though the click is still logged
                    // below. Otherwise any showing dialog is dismissed, the bottom sheet is set to
                    // state 5 when the behaviour's j flag is true, and the purchase screen is
                    // posted 250 ms later, after those requests.
                    if (!fragment.presenter.isExperienceMode()) {
                        fragment.shownDialogFragment
                            ?.takeIf { it.dialog?.isShowing == true }
                            ?.dismiss()
                        if (fragment.bottomSheetBehavior?.j ?: false) {
                            fragment.setBottomSheetState(5)
                        }
                        fragment.handler.postDelayed({ fragment.showTimePlanPurchase() }, 250L)
                    }
                }
                eventTrackListener?.let { listener ->
                    val analytics = (listener as MainPageFragment).presenter.analytics
                    AnalyticsLogger.logEvent(analytics.eventLogger, "find_wemo_pullup_menu_click_ride_plan", analytics.newBundle(), 4)
                }
            }
            R.id.layout_parking_spaces_detailed_info_button -> {
                // Returns from onClick without any action when no scooter or parking lot is bound;
                // the map button below does the same.
                val parkingLot = scooter?.parkingLot ?: return
                infoClickListener?.let { (it as MainPageFragment).showParkingLotInfo(parkingLot) }
            }
            R.id.layout_parking_spaces_map_button -> {
                val parkingLot = scooter?.parkingLot ?: return
                infoClickListener?.let { (it as MainPageFragment).showParkingLotOnMap(parkingLot) }
            }
            R.id.sliding_up_panel_open_insurance_web_text -> {
                val scooter = this.scooter ?: return
                infoClickListener?.let { (it as MainPageFragment).openInsuranceWeb(scooter) }
            }
            R.id.sliding_up_panel_insurance_plus_info_icon -> {
                infoClickListener?.let { listener ->
                    val fragment = listener as MainPageFragment
                    // Started through the fragment's result launcher, so the result is delivered
                    // to the fragment rather than to this view.
                    val intent = Intent(fragment.requireActivity(), InsurancePlusActivity::class.java)
                    fragment.insurancePlusLauncher.launch(intent)
                }
            }
        }
    }

    override fun onScrollChanged() {
    }

    fun setActionButtonClickedListener(listener: ActionButtonListener?) {
        scooterInfoBasicView.setCollapseScooterInfoListener(listener)
    }

    /**
     * The height is in pixels; requestLayout is needed because editing the existing layoutParams
     * object does not trigger a layout pass by itself.
     */
    fun setBottomPadding(bottomPaddingDimension: Int) {
        bottomPadding.layoutParams.height = bottomPaddingDimension
        bottomPadding.requestLayout()
    }

    /**
     * Replaces the adapter's contents, jumps to page 0 without animation and selects that plan as
     * a non-user change, so no swipe analytics are logged for it.
     */
    private fun setPricingPlan(pricingPlanList: List<PricingPlan>) {
        pricingPlanAdapter.run {
            this.plans.clear()
            this.plans.addAll(pricingPlanList)
            notifyDataSetChanged()
        }

        pricingPlanViewPager.setCurrentItem(0, false)
        selectPricingPlan(0, false)
    }

    fun selectPricingPlan(index: Int, fromUserInteraction: Boolean) {

        // The page view is looked up by its adapter tag and highlighted even when no scooter is
        // bound; a page that has not been instantiated is not found and is skipped.
        val tag = pricingPlanAdapter.tagAt(index)
        pricingPlanViewPager.findViewWithTag<View>(tag)?.setBackgroundResource(R.drawable.pricing_box_enabled_background)

        val currentScooter = scooter ?: return
        // An index outside the scooter's pricing plans (the list the adapter was filled with in
        // setPricingPlan), as for an empty list, selects nothing.
        val planItem = currentScooter.pricing.pricingPlans.getOrNull(index) ?: return
        planChangedListener?.onPricingPlanChanged(planItem)
        currentPricingPlan = planItem
        // Only swipes, not programmatic selections, log the rate plan event with the plan's id and
        // name.
        if (fromUserInteraction) {
            eventTrackListener?.let { listener ->
                val analytics = (listener as MainPageFragment).presenter.analytics
                val bundle = BundleUtils.createBundle(analytics, "view", "map")
                val event = AnalyticsEvent.SELECT_RATE_PLAN
                bundle.putString("description", event.description)
                StringUtils.putActionAndObject(AnalyticsAction.SWIPE, bundle, "action", event, "object")
                bundle.putString("rate_plan_id", planItem.id)
                bundle.putString("content", planItem.name)
                AnalyticsLogger.logEvent(analytics.eventLogger, "find_wemo", bundle, 4)
            }
        }
    }

    fun selectTimePlan(index: Int, fromUserInteraction: Boolean) {
        // Unlike selectPricingPlan, this also moves the pager to the index at the end, even when
        // no plan resolves.
        val tag = timePlanAdapter.tagAt(index)
        timePlanViewPager.findViewWithTag<View>(tag)?.setBackgroundResource(R.drawable.pricing_box_enabled_background)

        val currentScooter = scooter
        if (currentScooter != null) {
            // Indexes past the real time plans point at the dummy item
            val planItem: TimePlan? = if (index >= currentScooter.pricing.timePlans.size) {
                // Example: with two real time plans, index 2 or higher picks the first DUMMY_ITEM
                // in the adapter. If the adapter has no such item, planItem is null and nothing is
                // notified or stored.
                if (timePlanAdapter.plans.isNotEmpty()) {
                    timePlanAdapter.plans.find { it.type == TimePlan.TimePlanType.DUMMY_ITEM }
                } else {
                    null
                }
            } else {
                currentScooter.pricing.timePlans[index]
            }

            planItem?.apply {
                planChangedListener?.onTimePlanChanged(this)
                currentTimePlan = this
                if (fromUserInteraction) {
                    // The dummy item is still reported to the listener and stored, but its id and
                    // name are left out of the analytics bundle.
                    val trackedPlan = takeUnless { it.type == TimePlan.TimePlanType.DUMMY_ITEM }
                    eventTrackListener?.let { listener ->
                        val analytics = (listener as MainPageFragment).presenter.analytics
                        val bundle = BundleUtils.createBundle(analytics, "view", "map")
                        val event = AnalyticsEvent.SELECT_TIME_PLAN
                        bundle.putString("description", event.description)
                        StringUtils.putActionAndObject(AnalyticsAction.SWIPE, bundle, "action", event, "object")
                        if (trackedPlan != null) {
                            bundle.putString("time_plan_id", trackedPlan.id)
                            bundle.putString("content", trackedPlan.name)
                        }
                        AnalyticsLogger.logEvent(analytics.eventLogger, "find_wemo", bundle, 4)
                    }
                }
            }
        }
        timePlanViewPager.setCurrentItem(index, false)
    }

    /**
     * Must run before any other member, because it assigns all the lateinit views. The view-model
     * collection waits for attach (doOnAttach runs at once if already attached), needs a lifecycle
     * owner in the tree, and lasts as long as that owner's lifecycleScope.
     */
    fun initViews(attrs: AttributeSet?) {
        doOnAttach {
            scooterInfoViewModel.info
                .onEach { updateInsuranceSwitch() }
                .launchIn(findViewTreeLifecycleOwner()!!.lifecycleScope)
        }

        // Inflating with this as the parent attaches the layout under this FrameLayout and returns
        // this view as root.
        val root = inflate(context, R.layout.component_slidingup_panel_scooter_info, this)

        mainView = root.findViewById(R.id.sliding_up_panel_main_content)
        scrollView = root.findViewById(R.id.sliding_up_panel_scroll_view)
        scooterInfoBasicView = root.findViewById(R.id.scooter_info_basic_view)
        lowBatteryWarningLayout = root.findViewById(R.id.sliding_up_panel_parking_lot_low_battery_layout)
        scooterImage = root.findViewById(R.id.sliding_up_panel_scooter_image)
        bottomPadding = root.findViewById(R.id.sliding_up_panel_anchored_bottom_padding)

        root.findViewById<TextView>(R.id.sliding_up_panel_pricing_title)
        pricingPlanInfoIcon = root.findViewById(R.id.sliding_up_panel_pricing_info_icon)

        premierRateDescription = root.findViewById(R.id.sliding_up_panel_premier_rate_text)

        timePlanViewPager = root.findViewById(R.id.sliding_up_panel_select_time_plan_viewpager)
        timePlanPurchaseTextView = root.findViewById(R.id.sliding_up_panel_select_time_plan_buy_plan_text)
        pricingPlanViewPager = root.findViewById(R.id.sliding_up_panel_select_pricing_viewpager)

        parkingLotIcon = root.findViewById(R.id.sliding_up_panel_parking_lot_icon)
        parkingLotNumberLabel = root.findViewById(R.id.sliding_up_panel_parking_lot_id)
        parkingLotArrowImage = root.findViewById(R.id.layout_parking_spaces_info_toggle)
        parkingLotTouchZone = root.findViewById(R.id.sliding_up_panel_parking_lot_touch_zone)
        parkingLotDetailedInfoLayout = root.findViewById(R.id.layout_parking_spaces_detailed_info_layout)

        // These views are looked up inside the detail layout rather than the whole panel.
        parkingLotName = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_parkingLot_name_text_view)
        parkingLotAddress = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_address_text_view)
        parkingLotPhoneNumber = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_phone_text_view)
        parkingLotAvailableTime = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_available_time_text_view)
        parkingLotTotalParkingSpaces = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_total_spaces_text_view)
        parkingLotHelpButton = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_detailed_info_button)
        parkingLotMapButton = parkingLotDetailedInfoLayout.findViewById(R.id.layout_parking_spaces_map_button)

        // Insurance info
        insuranceImageView = root.findViewById(R.id.sliding_up_panel_insurance_icon)
        insuranceTitleTextView = root.findViewById(R.id.sliding_up_panel_insurance_title)
        insuranceInfoTextView = root.findViewById(R.id.sliding_up_panel_open_insurance_web_text)

        topDividerForInsurance = root.findViewById(R.id.sliding_up_panel_scooter_info_divider3)
        insurancePlusTitle = root.findViewById(R.id.sliding_up_panel_insurance_plus_title)
        insurancePlusPriceDescription = root.findViewById(R.id.sliding_up_panel_insurance_plus_price_description)
        insurancePlusInfoIcon = root.findViewById(R.id.sliding_up_panel_insurance_plus_info_icon)
        insurancePlusSwitch = root.findViewById(R.id.sliding_up_panel_insurance_plus_switch)

        // Drunk driving warning
        cbDrunkDrivingWarning = root.findViewById<ViewGroup>(R.id.scooter_info_drunk_driving_warning_include).findViewById(R.id.cb_drunk_driving_warning)

        // Transitions are enabled only when attribute index 0 is present and true; recycle returns
        // the TypedArray and must follow every obtainStyledAttributes.
        val array = context.obtainStyledAttributes(attrs, WeMoToolbarStyleable.attributes)
        if (!array.hasValue(0) || !array.getBoolean(0, false)) {
        } else {
            enableLayoutTransitions()
        }
        array.recycle()

        val metrics = resources.displayMetrics

        val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPaddingDp, metrics).toInt()
        pricingPlanViewPager.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        timePlanViewPager.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        val marginMetrics = resources.displayMetrics
        val pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMarginDp, marginMetrics).toInt()
        pricingPlanViewPager.pageMargin = pageMargin
        timePlanViewPager.pageMargin = pageMargin

        // The scroll view gets bottom padding equal to this dimension resource, in pixels.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.anchor_offset_and_parallax_image_height)
        scrollView.setPadding(0, 0, 0, dimensionPixelSize)

        // The main content's click listener is set in bindScooter instead, so it stays inactive
        // until a scooter is bound.
        insurancePlusInfoIcon.setOnClickListener(this)
        timePlanPurchaseTextView.setOnClickListener(this)
        pricingPlanInfoIcon.setOnClickListener(this)

        pricingPlanViewPager.addOnPageChangeListener(pricingPlanPageListener)
        timePlanViewPager.addOnPageChangeListener(timePlanPageListener)

        scrollView.scrollViewListener = this

        parkingLotHelpButton.setOnClickListener(this)
        parkingLotMapButton.setOnClickListener(this)
        insuranceInfoTextView.setOnClickListener(this)

        // Unlike the insurance plus switch, the checkbox listener is attached here permanently,
        // and both write the same view-model flag.
        cbDrunkDrivingWarning.setOnCheckedChangeListener { _, isChecked ->
            updateInsuranceChecked(isChecked)
        }

        // throttleFirst lets the first tap through and drops any others within 300 ms: taps at 0
        // and 200 ms toggle once, and a tap at 350 ms toggles again. Each toggle flips the detail
        // visibility and the arrow between 0 and 180 degrees.
        parkingLotTouchSubscription = ViewClicks.clicks(parkingLotTouchZone)
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                val expand = parkingLotDetailedInfoLayout.visibility != View.VISIBLE
                parkingLotDetailedInfoLayout.visibility = if (expand) View.VISIBLE else View.GONE
                parkingLotArrowImage.rotation = if (expand) 180f else 0f
            }

        // The adapters are attached last, after the padding, margins and page listeners are set
        // up.
        pricingPlanViewPager.adapter = pricingPlanAdapter
        timePlanViewPager.adapter = timePlanAdapter
    }

    /**
     * Resets only the two neighbours to the plain background, since the select methods highlight
     * the centre page. For centerIndex 0 the left side is skipped, and the right page is reset
     * only if lastIndex is at least 1.
     */
    private fun highlightAdjacentPages(viewPager: ViewPager, adapter: PlanPagerAdapter, centerIndex: Int) {
        val leftIndex = centerIndex - 1
        val rightIndex = centerIndex + 1

        if (leftIndex >= 0) {
            val leftView = viewPager.findViewWithTag<View>(adapter.tagAt(leftIndex))
            leftView?.setBackgroundResource(R.drawable.pricing_box_background)
        }

        if (rightIndex <= adapter.lastIndex()) {
            val rightView = viewPager.findViewWithTag<View>(adapter.tagAt(rightIndex))
            rightView?.setBackgroundResource(R.drawable.pricing_box_background)
        }
    }

    /**
     * Shows nothing until a pricing plan is set. In first-free mode the time plan is ignored: a
     * plan with no expiry uses the repository description, and one with an expiry shows its name,
     * free minutes, both formatted prices and the expiry time as month/day hour:minute.
     */
    fun updatePremierRateText() {
        val planItem = currentPricingPlan ?: return
        premierRateDescription.text = if (firstFreeEnabled) {
            val expiredAt = planItem.expiredAt
            if (expiredAt == null) {
                RideRepository.describePlan(context, planItem, null, scooter)
            } else {
                val expiredAtText = DateFormatter.format(expiredAt, "MM/dd HH:mm")
                context.getString(
                    R.string.time_plan_expand_pricing_plan_first_free_with_expired,
                    planItem.name,
                    planItem.freeMinutes,
                    DimensionUtils.formatPrice(planItem.startPrice),
                    DimensionUtils.formatPrice(planItem.pricePerMinute),
                    expiredAtText
                )
            }
        } else {
            RideRepository.describePlan(context, planItem, currentTimePlan, scooter)
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is looked up.
         */
        const val DEFAULT_FLAG = 0
    }
}
