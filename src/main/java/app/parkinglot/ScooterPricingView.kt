/*
 * A FrameLayout that inflates a bottom-sheet layout with basic scooter info, a low-battery
 * warning, pricing-plan and time-plan pagers, and an insurance section. bindScooter fills both
 * pager adapters and then picks the initial selections. Each selection stores selectedPricingPlan
 * or selectedTimePlan and rebuilds the price text through updatePriceDescription. The selection
 * methods look plans up in scooter.pricing, so bindScooter must run first. Every listener field is
 * cast to MapFragment before use, so any other listener type fails with a ClassCastException when
 * that path runs.
 */
package app.parkinglot

import android.animation.LayoutTransition
import android.content.Context
import android.content.ContextWrapper
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.analytics.events.InteractionType
import app.analytics.events.RateAction
import app.analytics.events.TrackingEvent
import app.collections.ListUtils
import app.di.StyleableAttrs
import app.di.Utils
import app.dialog3.ComponentHolder
import app.dialog3.MessageDialog
import app.map.MapFragment
import app.pricing.PlanPagerAdapter
import app.pricing.PricingPlanAdapter
import app.pricing.TimePlanAdapter
import app.support2.DateTimeUtils
import app.support2.PlanTextFormatter
import app.support2.UiUtils
import app.tracking.AnalyticsLogger
import app.util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.materialswitch.MaterialSwitch
import com.lanvoza.mainpage.scooterinfo.ScooterInfoBasicView
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.entity._Pricing
import com.lanvoza.view.widget.WemoNestedScrollView

class ScooterPricingView(context: Context) : FrameLayout(context), View.OnClickListener, VoidCallback,
    ComponentHolder {

    val mainView: View
    val scrollView: WemoNestedScrollView
    val scooterInfoBasicView: ScooterInfoBasicView
    val lowBatteryWarningLayout: ViewGroup
    val bottomPadding: View
    val pricingPlanInfoIcon: ImageView
    val premierRateDescription: TextView
    val timePlanViewPager: ViewPager
    val pricingPlanViewPager: ViewPager
    val topDividerForInsurance: View
    val insurancePlusTitle: TextView
    val insurancePlusPriceDescription: TextView
    val insurancePlusInfoIcon: AppCompatImageView
    val insurancePlusSwitch: MaterialSwitch

    /**
     * This field, selectedPricingPlan and selectedTimePlan are the state that
     * updatePriceDescription reads to build its text.
     */
    var scooter: Scooter? = null
    var selectedPricingPlan: PricingPlan? = null
    var selectedTimePlan: TimePlan? = null
    /**
     * Chooses the branch in updatePriceDescription: when it is true, the premier text with the
     * expiry date is used instead of the detailed plan text.
     */
    private var premierRate: Boolean = false
    /**
     * This field and the two below are typed as interfaces, but each use casts them to
     * MapFragment.
     */
    var infoClickListener: InfoClickListener? = null
    var planChangedListener: PlanChangedListener? = null
    var eventTrackListener: EventTrackListener? = null
    /**
     * Both adapters expose mutable item lists that the binding methods clear and refill before
     * calling notifyDataSetChanged.
     */
    private val pricingPlanAdapter = PricingPlanAdapter()
    private val timePlanAdapter = TimePlanAdapter()
    /**
     * Registered on the pricing pager in init. The time pager gets a separate instance that is
     * built with 1 instead of 0.
     */
    private val pricingPageListener = PagerChangeListener(
        this, 0
    )
    private val timePageListener =
        PagerChangeListener(
            this, 1
        )

    /**
     * The views are looked up first, because every later step here, including
     * enableLayoutTransitions, uses them.
     */
    init {

        // With this view as root, View.inflate attaches the layout to this FrameLayout and returns
        // it, so the findViewById calls search the inflated tree.
        val view = View.inflate(context, R.layout.view_scooter_pricing, this)
        mainView = view.findViewById(R.id.scooter_bottom_sheet)
        scrollView = view.findViewById(R.id.pull_up_scrollview)
        scooterInfoBasicView = view.findViewById(R.id.scooter_info_basic_view)
        lowBatteryWarningLayout = view.findViewById(R.id.layout_low_battery_warning)
        val insuranceBanner = view.findViewById<ImageView>(R.id.img_insurance_banner)
        bottomPadding = view.findViewById(R.id.view_bottom_padding)
        val pricingPlanTitle = view.findViewById<TextView>(R.id.tv_pricing_plan_title)
        pricingPlanInfoIcon = view.findViewById(R.id.img_pricing_plan_description)
        premierRateDescription = view.findViewById(R.id.tv_pricing_plan_description)
        timePlanViewPager = view.findViewById(R.id.vp_time_plan)
        pricingPlanViewPager = view.findViewById(R.id.vp_pricing_plan)
        topDividerForInsurance = view.findViewById(R.id.view_top_divider_for_insurance)
        insurancePlusTitle = view.findViewById(R.id.tv_insurance_plus_title)
        insurancePlusPriceDescription = view.findViewById(R.id.tv_insurance_plus_price_description)
        insurancePlusInfoIcon = view.findViewById(R.id.img_insurance_plus_infoIcon)
        insurancePlusSwitch = view.findViewById(R.id.iv_insurance_plus)


        // With a null AttributeSet, the values come only from the theme. Index 0 of the array
        // turns on layout transitions only when it is present and true. recycle is needed because
        // TypedArrays are pooled.
        val attrs =
            context.obtainStyledAttributes(null, StyleableAttrs.chipAttrs)
        if (attrs.hasValue(0)) {
            if (attrs.getBoolean(0, false)) {
                enableLayoutTransitions()
            }
        }
        attrs.recycle()

        // Converts 42dp to pixels and truncates the result; at density 2.0 that gives 84 px. The
        // value is used as left and right padding on both pagers.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 42F,
            resources.displayMetrics
        )
            .toInt()
            .apply {

                @Suppress("NAME_SHADOWING")
                pricingPlanViewPager.setPadding(this, 0, this, 0)
                @Suppress("NAME_SHADOWING")
                timePlanViewPager.setPadding(this, 0, this, 0)
            }

        // Converts 20dp to pixels for the gap between pager pages. At density 3.0 the gap is 60
        // px.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20F,
            resources.displayMetrics
        )
            .toInt()
            .apply {

                @Suppress("NAME_SHADOWING")
                pricingPlanViewPager.setPageMargin(this)
                @Suppress("NAME_SHADOWING")
                timePlanViewPager.setPageMargin(this)
            }

        // The bottom padding is the menu height dimension, already converted to whole pixels by
        // getDimensionPixelSize.
        scrollView.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.scooterInfo_menu_height)
        )

        // Clicks on these two icons are routed through onClick by view id.
        insurancePlusInfoIcon.setOnClickListener(this)
        pricingPlanInfoIcon.setOnClickListener(this)
        pricingPlanViewPager.addOnPageChangeListener(pricingPageListener)
        timePlanViewPager.addOnPageChangeListener(timePageListener)
        // Registers this view as the scroll listener; unbind clears it again.
        scrollView.scrollViewListener = this
        pricingPlanViewPager.adapter = pricingPlanAdapter
        timePlanViewPager.adapter = timePlanAdapter
        enableLayoutTransitions()
    }

    /**
     * Clears the scroll view's reference to this view so the scroll view stops calling back into
     * it.
     */
    override fun unbind() {
        scrollView.scrollViewListener = null
    }

    override fun onDone() {
        eventTrackListener?.let {
            scooter?.id
        }
    }

    /**
     * A single LayoutTransition instance is shared by the root ConstraintLayout and the info
     * layout. setAnimateParentHierarchy(false) keeps the animations inside those two containers,
     * and beginDelayedTransition animates the next layout change in each of them. The cast fails
     * if the layout root is not a ConstraintLayout.
     */
    private fun enableLayoutTransitions() {
        LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }.let {
            (mainView as ConstraintLayout).let { parentView ->
                parentView.layoutTransition = it
                TransitionManager.beginDelayedTransition(parentView)
            }
            scooterInfoBasicView.findViewById<ConstraintLayout>(R.id.layout_scooter_info).let { parentView ->
                parentView.layoutTransition = it
                TransitionManager.beginDelayedTransition(parentView)
            }
        }
    }

    /**
     * Does nothing while no pricing plan is selected. With premierRate set and an expiry present,
     * the text shows the expiry as "MM/dd HH:mm", where HH is the 24-hour field. Otherwise the
     * detailed plan text is built, and in the premier case it is built without the time plan.
     */
    fun updatePriceDescription() {
        selectedPricingPlan?.let { pricingPlan ->
            val planDescription = if (!premierRate) {
                PlanTextFormatter.buildDetailedPlanText(context, pricingPlan, selectedTimePlan, scooter)
            } else {
                scooter.let { scooter ->
                    pricingPlan.expiredAt?.let { expiredAt ->
                        val formattedDate = DateTimeUtils.formatWithPattern(expiredAt, "MM/dd HH:mm")
                        context.getString(
                            R.string.map_pricing_premier_rate_description_expire_at,
                            pricingPlan.name,
                            pricingPlan.freeMinutes,
                            DensityUtils.formatPrice(pricingPlan.startPrice),
                            DensityUtils.formatPrice(pricingPlan.pricePerMinute),
                            formattedDate
                        )
                    } ?: run {
                        PlanTextFormatter.buildDetailedPlanText(context, pricingPlan, null, scooter)
                    }
                }
            }
            premierRateDescription.text = planDescription
        }
    }

    /**
     * Both setters re-render the description, because its text depends on the pricing plan and the
     * time plan together.
     */
    private fun setCurrentPricingPlan(pricingPlan: PricingPlan) {
        selectedPricingPlan = pricingPlan
        updatePriceDescription()
    }

    private fun setCurrentTimePlan(timePlan: TimePlan) {
        selectedTimePlan = timePlan
        updatePriceDescription()
    }

    /**
     * Replaces the adapter contents, jumps to page 0 without animation, and selects index 0
     * without tracking. It reads this.scooter, so bindScooter assigns the scooter before calling
     * it.
     */
    private fun setPricingPlan(pricingPlans: List<PricingPlan>) {
        pricingPlanAdapter.apply {
            items.clear()
            items.addAll(pricingPlans)
            notifyDataSetChanged()
        }
        pricingPlanViewPager.apply {
            setCurrentItem(0, false)
        }
        selectPricingPlan(0, false)
    }

    /**
     * Highlights the page whose view carries the adapter's tag, then looks the plan up in
     * scooter.pricing rather than in the adapter. The two lists must therefore match, which
     * bindScooter ensures. When a plan exists at the index, it notifies the fragment's view model,
     * vibrates, stores the plan and optionally logs a swipe event.
     */
    fun selectPricingPlan(index: Int, tracking: Boolean) {
        val tag = pricingPlanAdapter.tagAt(index)
        pricingPlanViewPager.findViewWithTag<View>(tag)?.let { selectedView ->
            selectedView.setBackgroundResource(R.drawable.bkg_pricing_plan_selected)
        }
        scooter?.let { scooter ->
            scooter.pricing?.let { pricing ->
                pricing.pricingPlans?.let { plans ->
                    null != ListUtils.getOrNull(index, plans)?.let { plan ->
                        planChangedListener?.let { listener ->
                            val mapFragment = listener as MapFragment
                            mapFragment.viewModel.selectPricingPlan(plan)
                            val behavior = mapFragment.bottomSheetBehavior
                            // Vibrates, with the value 30, only when the fragment's bottom sheet
                            // exists and is fully expanded.
                            if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                                UiUtils.vibrate(mapFragment.context as ContextWrapper?, 30)
                            }
                        }
                        setCurrentPricingPlan(plan)
                        if (tracking) {
                            eventTrackListener?.let { listener ->
                                val tracker = (listener as MapFragment).viewModel.eventTracker
                                // The event bundle carries the view and screen, the SWIPE
                                // interaction with the select-rate-plan event, and the plan's id
                                // and name.
                                val bundle = Utils.createEventBundle(tracker, "view", "map")
                                val event = TrackingEvent.SELECT_RATE_PLAN
                                bundle.putString("description", event.description)
                                Utils.putActionAndObject(InteractionType.SWIPE, bundle, "action", event, "object")
                                bundle.putString("rate_plan_id", plan.id)
                                bundle.putString("content", plan.name)
                                AnalyticsLogger.logEvent(tracker.analytics, "find_wemo", bundle, 4)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights the page by tag, resolves the index to a time plan, stores it and optionally logs
     * it. An index equal to the real plan count resolves to the placeholder. For example, with
     * three plans, index 3 selects adapter item 3, which is the placeholder appended by
     * bindScooter. The pager is moved last, even when no scooter is bound.
     */
    fun selectTimePlan(index: Int, tracking: Boolean) {
        timePlanAdapter.let { adapter: TimePlanAdapter ->
            adapter.tagAt(index)
                .let { tag: String ->
                    timePlanViewPager
                        .findViewWithTag<View>(tag)?.setBackgroundResource(R.drawable.bkg_pricing_plan_selected)
                }
            scooter?.let { scooter ->
                scooter.pricing?.let { pricing ->
                    pricing.timePlans?.let {
                        // An index past the real plans selects the placeholder item.
                        null != (if (index >= it.size) {
                            // The placeholder exists only in the adapter's items and not in the
                            // scooter's list, so it is found there by type.
                            adapter.items.firstOrNull {
                                it.type === TimePlan.TimePlanType.DUMMY_ITEM
                            }
                        } else {
                            it[index]
                        })?.let { selected ->
                            setCurrentTimePlan(selected)
                            if (tracking) {
                                // A placeholder selection is still logged, but without
                                // time_plan_id or content.
                                val trackedPlan = when (selected.type) {
                                    TimePlan.TimePlanType.DUMMY_ITEM -> null
                                    else -> selected
                                }
                                eventTrackListener?.let { listener ->
                                    val tracker = (listener as MapFragment).viewModel.eventTracker
                                    val bundle = Utils.createEventBundle(tracker, "view", "map")
                                    val event = TrackingEvent.SELECT_TIME_PLAN
                                    bundle.putString("description", event.description)
                                    Utils.putActionAndObject(InteractionType.SWIPE, bundle, "action", event, "object")
                                    if (trackedPlan != null) {
                                        bundle.putString("time_plan_id", trackedPlan.id)
                                        bundle.putString("content", trackedPlan.name)
                                    }
                                    AnalyticsLogger.logEvent(tracker.analytics, "find_wemo", bundle, 4)
                                }
                            }
                        }
                    }
                }
            }
            timePlanViewPager.apply {
                // Jumps without animation. Because this runs after the highlight, the highlight
                // only reaches a page view that already exists.
                this.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Stores the listener and, for a non-null scooter, binds the info view, warning, both adapters
     * and the initial selections. A null scooter keeps the previous scooter and only resets
     * isBottomReached.
     */
    fun bindScooter(scooter: Scooter?, listener: MapFragment) {
        planChangedListener = listener
        scooter?.let {
            this.scooter = it
            scooterInfoBasicView.scooter = it
            lowBatteryWarningLayout.visibility = if (it.isLowBatteryLevel) VISIBLE else GONE
            it.pricing?.let { pricing: _Pricing ->
                setPricingPlan(pricing.pricingPlans)

                // Requires timePlans to be non-null; the cast fails on null.
                val timePlans = pricing.timePlans as List<TimePlan>
                val pricingPlans = pricing.pricingPlans

                timePlanAdapter.apply {

                    items.clear()
                    items.addAll(timePlans)
                    // The size is read before the placeholder is appended, so it equals the number
                    // of real plans and is also the placeholder's index. The placeholder is marked
                    // default only when there are no real plans: with 0 plans it is default at
                    // index 0, and with 2 plans it is not default at index 2.
                    val size = items.size
                    val dummyPriceData = TimePlan()
                    dummyPriceData.type = TimePlan.TimePlanType.DUMMY_ITEM
                    dummyPriceData.setIsDefault(size == 0)
                    items.add(dummyPriceData)
                    // The time-plan adapter also receives the pricing plans, alongside its own
                    // items.
                    this.pricingPlans.clear()
                    this.pricingPlans.addAll(pricingPlans)
                    notifyDataSetChanged()

                    // Any plan flagged default selects index 0, whichever plan carries the flag.
                    // With no plans, or with none flagged, the placeholder at index size is
                    // selected. For example, 3 plans without a default select index 3.
                    val hasDefault = timePlans.any {
                        it.isDefault
                    }
                    selectTimePlan(
                        if (timePlans.isNullOrEmpty() || !hasDefault) {
                            size
                        } else {
                            0
                        }, false
                    )
                }
            }
            // Root clicks reach onClick, where they are consumed without action.
            mainView.setOnClickListener(this)
        }
        scrollView.isBottomReached = false
    }

    /**
     * Dispatches by view id. Every branch that acts needs the matching listener to be set, and
     * each one casts that listener to MapFragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_insurance_plus_infoIcon -> {
                infoClickListener?.let {
                    (it as MapFragment).onInsurancePlusClick(TrackingEvent.INSURANCE_PULL_UP)
                }
            }

            R.id.img_pricing_plan_description -> {
                infoClickListener?.let {
                    val mapFragment = it as MapFragment
                    // The dialog needs the fragment's context, so it is skipped while the fragment
                    // has none. The analytics event below is logged either way.
                    mapFragment.context?.let { fragmentContext ->
                        val title = mapFragment.getString(R.string.pricing_plan_info_title)
                        val message = mapFragment.getString(R.string.pricing_plan_info_message)
                        MessageDialog(fragmentContext).apply {
                            setTitleAndMessage(title, message)
                            show()
                        }
                    }
                }
                eventTrackListener?.let {
                    val infoType = RateAction.RATE.rawValue
                    val tracker = (it as MapFragment).viewModel.eventTracker
                    val bundle = tracker.baseParams()
                    bundle.putString("info_type", infoType)
                    // The info type comes from RateAction.RATE and is added to the tracker's base
                    // parameters.
                    AnalyticsLogger.logEvent(tracker.analytics, "find_wemo_pullup_menu_click_info", bundle, 4)
                }
            }

            R.id.btn_secret_tutorial -> {
                // Acts only when the scooter has a parking lot and an info listener is set; the
                // next branch follows the same rule.
                scooter?.parkingLot?.let { parkingLot ->
                    infoClickListener?.let {
                        (it as MapFragment).openParkingLotTutorial(parkingLot)
                    }
                }
            }

            R.id.btn_secret_info -> {
                scooter?.parkingLot?.let { parkingLot ->
                    infoClickListener?.let {
                        (it as MapFragment).openParkingLotMap(parkingLot)
                    }
                }
            }

            R.id.scooter_bottom_sheet -> {
                // Clicks on the root view are consumed and ignored.
            }
        }
    }

    /**
     * Action-button clicks are handled by the info view's listener, not by this view's onClick.
     */
    fun setActionButtonClickedListener(listener: ScooterListener) {
        scooterInfoBasicView.scooterInfoListener = listener
    }

    fun setBottomPadding(height: Int) {
        // Mutates the existing layout params and requests a layout pass so the new height applies.
        bottomPadding.layoutParams.height = height
        bottomPadding.requestLayout()
    }

    /**
     * The format arguments are, in order, base minutes, base price, period after the base, and
     * price per period.
     */
    fun setInsurancePlusPriceDescription(insurance: Insurance) {
        insurancePlusPriceDescription.text = context.getString(
            R.string.rate_insurance_plus_component_description_2,
            insurance.baseTimeInMinutes,
            insurance.basePrice,
            insurance.periodAfterBase,
            insurance.pricePerPeriod
        )
    }

    /**
     * The five insurance views are switched together. GONE also removes them from layout, so the
     * sheet shrinks when the section is hidden.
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

    companion object {
        /**
         * Gives the pages at position-1 and position+1 the adjacent background, as long as they
         * fall in 0..lastIndex. For example, position 0 marks only page 1, and lastIndex marks
         * only lastIndex-1. The current page and all other pages are left unchanged. A page whose
         * view is not currently attached yields null from findViewWithTag and is skipped.
         */
        inline fun highlightAdjacentPages(
            pricingPlanView: ScooterPricingView, viewPager: ViewPager,
            adapter: PlanPagerAdapter, position: Int
        ) {
            val prePos = position - 1

            val nextPos = position + 1

            if (prePos >= 0) {
                viewPager.findViewWithTag<View>(adapter.tagAt(prePos))?.let { selectedView ->
                    selectedView.setBackgroundResource(
                        R.drawable.bkg_pricing_plan_adjacent
                    )
                }
            }

            val lastIndex = adapter.lastIndex()
            if (nextPos <= lastIndex) {
                viewPager.findViewWithTag<View>(adapter.tagAt(nextPos))?.let { selectedView ->
                    selectedView.setBackgroundResource(
                        R.drawable.bkg_pricing_plan_adjacent
                    )
                }
            }
        }
    }
}
