/*
 * Shows one parking lot as a card: init inflates the layout, caches its child views, wires the map
 * and tutorial buttons and subscribes to taps on the info toggle zone. bindParkingLot fills the
 * card from a ParkingLot, choosing between the scooter list and the empty message, loading the
 * cover images and, on request, scheduling a one-off tooltip and recording in preferences that it
 * was shown. unbind disposes the toggle subscription and tears down any pending or visible
 * tooltip, and a later bindParkingLot sets the subscription up again. The state they share is
 * parkingLot, subscription, tooltip and tooltipHandler, and the button taps do nothing until
 * setCallback has stored a callback.
 */
package app.parkinglot

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w_2
import animation.TooltipAnimation
import app.callbacks.ActionConsumer
import colors.ColorResolver
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter
import com.lanvoza.topsnackbar.TopSnackBar
import app.data.MqttActionListener
import app.data.MultiRoleHolder
import app.di.StyleableAttrs
import app.dialog3.ComponentHolder
import app.dispatch3.TaskRunnable
import disposal.DisposeUtils
import events.HideListener
import functions.RxFunctions
import app.home3.HomeItemAdapter
import java.util.concurrent.TimeUnit
import listeners.ViewActionCallback
import app.map.MapFragment
import popup.TooltipHost
import reactive.Subscription
import app.support2.UiUtils
import tooltip.TooltipPosition
import tooltip.TooltipView
import ui.TooltipBuilder

class ParkingLotInfoView(context: Context) : FrameLayout(context), View.OnClickListener, ComponentHolder {

    /**
     * Each call installs a fresh LayoutTransition on the root. Turning off parent-hierarchy
     * animation keeps the animation inside the root, and beginDelayedTransition animates the
     * changes of the next layout pass inside it.
     */
    fun animateLayoutChange() {
        val layoutTransition = LayoutTransition()
        layoutTransition.setAnimateParentHierarchy(false)
        parkingLotRootView.layoutTransition = layoutTransition
        TransitionManager.beginDelayedTransition(parkingLotRootView)
    }

    /**
     * Used when the lot is not open or about to close, or has no scooters, so the loading spinner
     * is replaced by the empty message.
     */
    fun showEmptyList() {
        parkingLotListProgressBar.visibility = View.GONE
        parkingLotScooterRecyclerView.visibility = View.GONE
        parkingLotListEmptyTextView.visibility = View.VISIBLE
    }

    /**
     * The subscription is nulled after disposal so that the next bindParkingLot sees null and
     * subscribes again.
     */
    override fun unbind() {
        val subscription = subscription
        if (subscription != null) {
            DisposeUtils.dispose(subscription)
        }
        this.subscription = null

        val tooltipHolder = tooltip
        // A tooltip still waiting for its delayed show is dropped, and the holder is cleared
        // whether or not its tooltip is on screen.
        tooltipHandler.removeCallbacksAndMessages(null)
        if (tooltipHolder != null) {
            // The nullable cast lets a holder whose secondary slot is still empty pass through, so
            // only its two fields get cleared.
            val tooltipView = tooltipHolder.secondary as TooltipView?
            if (tooltipView?.isShown == true) {
                tooltipView.remove()
            }
            tooltipHolder.secondary = null
            tooltipHolder.primary = null
        }
    }

    /**
     * First resets the list area to a loading state (only the progress bar visible), then stores
     * the lot, which onClick reads later, and fills every section. Each section helper overwrites
     * the view state left by the previous lot.
     */
    fun bindParkingLot(parkingLot: ParkingLot, shouldShowScooterItemTip: Boolean) {
        parkingLotScooterRecyclerView.visibility = View.GONE
        parkingLotListEmptyTextView.visibility = View.GONE

        parkingLotListProgressBar.visibility = View.VISIBLE
        this.parkingLot = parkingLot
        // In a freshly built view init has already subscribed, so this branch only runs after an
        // unbind.
        if (subscription == null) {
            subscription = UiUtils.clicks(parkingLotInfoToggleTouchZone)
                .n(300L, TimeUnit.MILLISECONDS)
                .j(ActionConsumer(this, 1), RxFunctions.errorConsumer, RxFunctions.emptyAction)
        }
        setupParkingLotInfo(parkingLot)
        setParkingLotState(parkingLot)
        setParkingLotTypeIcon(parkingLot)

        // Example: a closed lot that still holds scooters fails the state test and shows the empty
        // message. An open lot with no scooters shows it as well.
        if ((parkingLot.parkingLotState.isParkingLotNormal || parkingLot.parkingLotState.isParkingLotAboutToClose) && parkingLot.hasScooter()) {
            setParkingLotScooters(parkingLot.scooters)
        } else {
            showEmptyList()
        }

        setupCoverPagerView(parkingLot)

        if (shouldShowScooterItemTip) {
            val anchor = parkingLotInfoToggleIcon
            // The holder keeps the tooltip builder in primary, and unbind reads a TooltipView from
            // secondary.
            val tooltipHolder = MultiRoleHolder(4, '\u0000')
            val context = anchor.context
            val tooltipText = context.getString(R.string.result_parking_lot_tooltip_info_toggle)
            // Padding and corner radius come from dimension resources referenced by numeric id.
            val tooltipPadding = context.resources.getDimensionPixelSize(2131165304)
            val tooltipCorner = context.resources.getDimensionPixelSize(2131166059)
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.resources.displayMetrics)

            // Walk the context chain to find the hosting activity
            var activity: Activity? = null
            var baseContext: Context? = anchor.context
            // Each ContextWrapper is unwrapped through baseContext until an Activity turns up. If
            // the chain ends at a context that is not a wrapper, activity stays null and the host
            // receives null.
            while (baseContext is ContextWrapper) {
                if (baseContext is Activity) {
                    activity = baseContext
                    break
                }
                baseContext = baseContext.baseContext
            }

            val tooltipHost = TooltipHost()
            tooltipHost.activity = activity
            val tooltipBuilder = TooltipBuilder(tooltipHost, anchor)
            val tooltipView = tooltipBuilder.tooltipView
            tooltipView.setText(tooltipText)
            tooltipView.setTextColor(ColorResolver.getColor(context, android.R.color.white))
            val contentView = tooltipView.contentView
            // The text size is applied only when the content view is a TextView. Any other content
            // keeps its own size.
            if (contentView is TextView) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            }
            tooltipView.postInvalidate()
            tooltipView.setColor(ColorResolver.getColor(context, 2131100490))
            tooltipView.setCorner(tooltipCorner)
            // A black border with alpha 0x1A (about 10 percent opacity). A stroke width of 0 makes
            // Paint draw a one-pixel hairline.
            val borderColor = Color.parseColor("#1A000000")
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.color = borderColor
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = 0.0f
            tooltipView.setBorderPaint(borderPaint)
            // The same resource padding is applied to all four sides.
            tooltipView.leftPadding = tooltipPadding
            tooltipView.topPadding = tooltipPadding
            tooltipView.rightPadding = tooltipPadding
            tooltipView.bottomPadding = tooltipPadding
            tooltipView.setPosition(TooltipPosition.LEFT)
            // Auto-hide is off and click-to-hide is on, so a tap on the tooltip dismisses it.
            tooltipView.setAutoHide(false)
            tooltipView.setDuration(10000L)
            tooltipView.setClickToHide(true)
            tooltipView.setTextGravity(Gravity.CENTER)
            tooltipView.setWithShadow(true)
            val tooltipAnimation = TooltipAnimation()
            tooltipAnimation.duration = 200L
            tooltipView.setTooltipAnimation(tooltipAnimation)
            // The hide listener gets the same holder that unbind clears, so both paths work on one
            // object.
            tooltipView.setListenerHide(HideListener(tooltipHolder, 3))
            tooltipHolder.primary = tooltipBuilder
            // tooltipHandler posts to the looper of the thread that built this view, so the task
            // runs only after this method returns. That means tooltip is already assigned when the
            // 500 ms delay ends.
            tooltipHandler.postDelayed(TaskRunnable(tooltipHolder, 7), 500L)
            tooltip = tooltipHolder

            // The local copy allows the null check. The flag is written as soon as the tooltip is
            // scheduled, not when it appears. If no callback is set, nothing is written.
            val callback = callback
            if (callback != null) {
                // Requires the callback to be a MqttActionListener whose target is a MapFragment.
                // Any other callback type throws a ClassCastException here.
                val editor = ((callback as MqttActionListener).target as MapFragment).preferences().tipPreferences.sharedPreferences.edit()
                editor.putBoolean("parking-lot-tip-has-shown", true)
                // apply writes the preference change in the background without blocking the UI
                // thread.
                editor.apply()
            }
        }
    }

    /**
     * Declared above init, so it already exists when init attaches it to the scooter list.
     * setParkingLotScooters replaces its items on every bind.
     */
    val adapter = HomeItemAdapter(3).apply { listener = this@ParkingLotInfoView }

    private lateinit var parkingLotRootView: RelativeLayout
    private lateinit var parkingLotTitle: TextView
    private lateinit var parkingLotDescription: TextView
    private lateinit var parkingLotInfoToggleIcon: ImageView
    private lateinit var parkingLotInfoToggleTouchZone: View
    private lateinit var parkingLotOpenCloseTextViewLabel: TextView
    private lateinit var parkingLotAvailableScooterCountsTextView: TextView
    private lateinit var parkingLotRemainingSpacesTextView: TextView
    private lateinit var parkingLotScooterRecyclerView: RecyclerView
    private lateinit var parkingLotListEmptyTextView: TextView
    private lateinit var parkingLotListProgressBar: ProgressBar
    private lateinit var parkingLotDetailInfoLayout: View
    private lateinit var parkingLotAddressTextView: TextView
    private lateinit var parkingLotPhoneTextView: TextView
    private lateinit var parkingLotAvailableTimeTextView: TextView
    private lateinit var parkingLotTotalSpacesTextView: TextView
    private lateinit var parkingLotTutorialButtonImageButton: ImageButton
    private lateinit var parkingLotMapButtonImageButton: ImageButton
    private lateinit var parkingLotWarningInfoLayout: View
    private lateinit var topSnackBar: TopSnackBar
    private lateinit var coverFlowRecyclerView: RecyclerView
    /**
     * Null until setCallback is called. While it is null, the map and tutorial taps and the
     * tooltip preference write are skipped.
     */
    private var callback: ScooterPageListener? = null
    /**
     * The most recently bound lot. The map and tutorial taps return early while it is null.
     */
    var parkingLot: ParkingLot? = null
    private var subscription: Subscription? = null
    /**
     * The current tooltip holder, or null. unbind empties its fields.
     */
    var tooltip: MultiRoleHolder? = null
    /**
     * Every tooltip show task is posted through this one handler, so unbind's
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val tooltipHandler = Handler()

    init {
        // Inflating with this view as root attaches the layout to this FrameLayout. That is why
        // later lookups work through either view or this view.
        val view = View.inflate(getContext(), R.layout.view_parking_lot_item, this)
        parkingLotRootView = view.findViewById(R.id.parking_lot_root_view) as RelativeLayout
        parkingLotTitle = view.findViewById(R.id.parking_lot_title) as TextView
        parkingLotDescription = view.findViewById(R.id.parking_lot_description) as TextView
        parkingLotInfoToggleIcon = view.findViewById(R.id.parking_lot_info_toggle_icon) as ImageView
        parkingLotInfoToggleTouchZone = view.findViewById(R.id.parking_lot_info_toggle_touch_zone)
        parkingLotOpenCloseTextViewLabel = view.findViewById(R.id.parking_lot_open_close_text_view_label) as TextView
        parkingLotAvailableScooterCountsTextView = view.findViewById(R.id.parking_lot_available_scooter_counts) as TextView
        parkingLotRemainingSpacesTextView = view.findViewById(R.id.parking_lot_remaining_spaces) as TextView
        parkingLotScooterRecyclerView = view.findViewById(R.id.parking_lot_scooter_recyclerview) as RecyclerView
        parkingLotListEmptyTextView = view.findViewById(R.id.parking_lot_list_empty_text_view) as TextView
        parkingLotListProgressBar = view.findViewById(R.id.parking_lot_list_progressbar) as ProgressBar
        parkingLotDetailInfoLayout = view.findViewById(R.id.parking_lot_detail_info_layout)
        // The address, phone, time, total spaces and both buttons are looked up inside the detail
        // layout, not the whole card.
        parkingLotAddressTextView = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_address) as TextView
        parkingLotPhoneTextView = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_phone) as TextView
        parkingLotAvailableTimeTextView = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_available_time) as TextView
        parkingLotTotalSpacesTextView = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_total_spaces) as TextView
        parkingLotTutorialButtonImageButton = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_tutorial) as ImageButton
        parkingLotMapButtonImageButton = parkingLotDetailInfoLayout.findViewById(R.id.parking_lot_map) as ImageButton
        parkingLotWarningInfoLayout = view.findViewById(R.id.parking_lot_warning_info_layout)
        topSnackBar = findViewById(R.id.result_location_snack_bar) as TopSnackBar
        coverFlowRecyclerView = findViewById(R.id.cover_page_recycler_view) as RecyclerView
        parkingLotMapButtonImageButton.setOnClickListener(this)
        parkingLotTutorialButtonImageButton.setOnClickListener(this)
        // Created here. unbind disposes it, and the next bindParkingLot creates it again, so
        // toggle taps reach ActionConsumer while a lot is bound.
        subscription = UiUtils.clicks(parkingLotInfoToggleTouchZone)
            .n(300L, TimeUnit.MILLISECONDS)
            .j(ActionConsumer(this, 1), RxFunctions.errorConsumer, RxFunctions.emptyAction)
        // With a null AttributeSet, the values come from the context's theme. Index 0 switches on
        // animateLayoutChange, and the typed array has to be recycled after reading.
        val typeArray = getContext().obtainStyledAttributes(null, StyleableAttrs.switchAttrs)
        if (typeArray.hasValue(0) && typeArray.getBoolean(0, false)) {
            animateLayoutChange()
        }
        typeArray.recycle()
        parkingLotScooterRecyclerView.setAdapter(adapter)
        parkingLotScooterRecyclerView.g(w_2(getContext()))
        // Runs regardless of the attribute, installing a new transition even if the branch above
        // already set one.
        animateLayoutChange()
    }

    /**
     * Swaps the shown list for the given scooters. notifyDataSetChanged rebinds every row, since
     * no finer change events are sent.
     */
    private fun setParkingLotScooters(scooters: List<Scooter>) {
        parkingLotListProgressBar.visibility = View.GONE
        parkingLotScooterRecyclerView.visibility = View.VISIBLE
        val scooterAdapter = adapter
        scooterAdapter.items.clear()
        scooterAdapter.items.addAll(scooters)
        scooterAdapter.notifyDataSetChanged()
    }

    /**
     * Maps the lot state to the label: normal gives open on green, about-to-close gives
     * orange-yellow, closed gives red. Any other state shows the alert label on orange-yellow and
     * is the only case that reveals the warning layout.
     */
    private fun setParkingLotState(parkingLot: ParkingLot) {
        val parkingLotState = parkingLot.parkingLotState
        if (parkingLotState.isParkingLotNormal()) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseTextViewLabel.setText(context.getString(R.string.parking_lot_open))
            parkingLotOpenCloseTextViewLabel.setBackgroundColor(ColorResolver.getColor(context, R.color.wemo_green))
        } else if (parkingLotState.isParkingLotAboutToClose()) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseTextViewLabel.setText(context.getString(R.string.parking_lot_about_to_close))
            parkingLotOpenCloseTextViewLabel.setBackgroundColor(ColorResolver.getColor(context, R.color.orange_yellow))
        } else if (parkingLotState.isParkingLotClosed()) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseTextViewLabel.setText(context.getString(R.string.parking_lot_close))
            parkingLotOpenCloseTextViewLabel.setBackgroundColor(ColorResolver.getColor(context, R.color.red))
        } else {
            parkingLotWarningInfoLayout.visibility = View.VISIBLE
            parkingLotOpenCloseTextViewLabel.setText(context.getString(R.string.parking_lot_alert))
            parkingLotOpenCloseTextViewLabel.setBackgroundColor(ColorResolver.getColor(context, R.color.orange_yellow))
        }
    }

    /**
     * Only the ETAG and BOX open types set a start drawable. Other types make no call, so the
     * description keeps whatever drawable it already has.
     */
    private fun setParkingLotTypeIcon(parkingLot: ParkingLot) {
        when {
            parkingLot.parkingLotOpenType === ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_ETAG -> parkingLotDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.etag_warning_mark, 0, 0, 0)
            parkingLot.parkingLotOpenType === ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_BOX -> parkingLotDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lockbox_warning_mark, 0, 0, 0)
        }
    }

    /**
     * When images is null, the method returns without touching the carousel, so the carousel keeps
     * the visibility from the previous bind. Example: 2 covers and 3 maps give 3 items, the two
     * covers followed by the first map only.
     */
    private fun setupCoverPagerView(parkingLot: ParkingLot) {
        val images = parkingLot.images
        if (images == null) return
        val covers = images.covers
        val maps = images.maps
        if (covers.isEmpty() && maps.isEmpty()) {
            coverFlowRecyclerView.visibility = View.GONE
            return
        }
        coverFlowRecyclerView.visibility = View.VISIBLE
        // A new adapter is built on every bind, with ViewActionCallback(this, 9) as its listener.
        val adapter = HomeItemAdapter(2)
        adapter.listener = ViewActionCallback(this, 9)
        coverFlowRecyclerView.setAdapter(adapter)
        val mapUrl = maps.firstOrNull()
        // Cover images first, followed by the map image
        val coverItems = adapter.items
        coverItems.clear()
        coverItems.addAll(covers)
        if (mapUrl != null) {
            coverItems.add(mapUrl)
        }
        adapter.notifyDataSetChanged()
        val helper = P_2()
        helper.a(coverFlowRecyclerView)
    }

    /**
     * Fills the text fields straight from the lot. The available-time text falls back to a no-time
     * string supplied from resources.
     */
    private fun setupParkingLotInfo(parkingLot: ParkingLot) {
        val context = context
        parkingLotTitle.setText(parkingLot.name)
        parkingLotDescription.setText(parkingLot.description)
        parkingLotAvailableScooterCountsTextView.setText(parkingLot.parkingLotScooterCounts.toString())
        parkingLotRemainingSpacesTextView.setText(parkingLot.availableSpacesText)
        parkingLotAddressTextView.setText(parkingLot.address)
        parkingLotPhoneTextView.setText(parkingLot.phone)
        parkingLotAvailableTimeTextView.setText(context.getString(R.string.parking_lot_available_time, parkingLot.getAvailableTimeText(context.getString(R.string.parking_lot_no_available_time))))
        parkingLotTotalSpacesTextView.setText(context.getString(R.string.parking_lot_total_spaces, parkingLot.totalSpaces.toString()))
        // Resets the toggle icon's rotation, so every newly bound lot starts with the icon at 0
        // degrees.
        parkingLotInfoToggleIcon.setRotation(0f)
    }

    /**
     * Only the map and tutorial buttons are registered with this listener in init. Both need a
     * bound lot and a set callback before they hand the lot to the MapFragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.parking_lot_map -> {
                val parkingLot = parkingLot ?: return
                if (callback != null) {
                    ((callback as MqttActionListener).target as MapFragment).openParkingLotMap(parkingLot)
                }
            }
            R.id.parking_lot_tutorial -> {
                val parkingLot = parkingLot ?: return
                if (callback != null) {
                    ((callback as MqttActionListener).target as MapFragment).openParkingLotTutorial(parkingLot)
                }
            }
        }
    }

    /**
     * Must be called for the button taps and the tooltip preference write to have any effect.
     */
    fun setCallback(callback: ScooterPageListener) {
        this.callback = callback
    }
}
