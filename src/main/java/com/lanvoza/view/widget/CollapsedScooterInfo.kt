/*
 * Shows a compact scooter summary: identifier, battery, range, parking space and an envelope
 * marker. The layout is inflated and its child views bound while the mainView initializer runs,
 * which each constructor reaches after its super call, so the lateinit views are ready before
 * setScooter can be called. Each setScooter call rewrites all shown fields from one Scooter.
 */
package com.lanvoza.view.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.lanvoza.R
import com.lanvoza.model.domain.Scooter

class CollapsedScooterInfo : FrameLayout {

    private lateinit var bottomSheetImageArrow: LottieAnimationView

    /**
     * With this widget as root, View.inflate attaches the layout and returns the root, so mainView
     * is this widget itself, not the inflated child.
     */
    var mainView: View = bindViews()

    internal lateinit var scooterId: TextView

    internal lateinit var parkingSpaceId: TextView

    internal lateinit var batteryLevelText: TextView

    internal lateinit var distanceText: TextView

    private lateinit var imgRedEnvelope: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    private fun bindViews(): View {
        val view = View.inflate(context, R.layout.component_collapsed_scooter_info_layout, this)
        scooterId = view.findViewById(R.id.sliding_up_panel_collapsed_scooter_id_textview)
        parkingSpaceId = view.findViewById(R.id.sliding_up_panel_collapsed_parking_spaces_number)
        batteryLevelText = view.findViewById(R.id.sliding_up_panel_collapsed_battery_textview)
        distanceText = view.findViewById(R.id.sliding_up_panel_collapsed_distance_textview)
        imgRedEnvelope = view.findViewById(R.id.collapsed_panel_red_envelope)
        bottomSheetImageArrow = view.findViewById(R.id.img_arrow)
        return view
    }

    fun setScooter(scooter: Scooter) {
        scooterId.text = scooter.id
        // batteryPercent is passed as a format argument as is, while availableDistance is turned
        // into a string first, so the distance resource must take a string argument.
        batteryLevelText.text = context.getString(
                R.string.collapsed_info_battery_level_text,
                scooter.batteryPercent)
        distanceText.text = context.getString(
                R.string.collapsed_info_distance_text,
                scooter.availableDistance.toString())
        if (scooter.isInParkingLot) {
            parkingSpaceId.visibility = View.VISIBLE
            // Only set when shown; a hidden parking line keeps its previous text.
            parkingSpaceId.text = scooter.parkingSpaceId
        } else {
            parkingSpaceId.visibility = View.GONE
        }
        // Low-battery scooters get the battery_low_red colour and all others greyish_brown, so a
        // reused view never keeps a stale colour.
        if (scooter.isLowBatteryLevel) {
            batteryLevelText.setTextColor(ContextCompat.c(context, R.color.battery_low_red))
        } else {
            batteryLevelText.setTextColor(ContextCompat.c(context, R.color.greyish_brown))
        }
        if (scooter.hasRedEnvelope) {
            imgRedEnvelope.visibility = View.VISIBLE
        } else {
            imgRedEnvelope.visibility = View.GONE
        }
        bottomSheetImageArrow.b()
    }
}
