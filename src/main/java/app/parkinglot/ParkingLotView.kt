/*
 * Fills a frame with a parking lot's details, a warning banner and a list of its images, and
 * forwards clicks on the tutorial and map buttons to the map screen. setParkingLotInfo is the
 * single entry point. It stores the lot, then writes the text fields, the abnormal-state banner
 * and the image list. Clicks read the stored lot and the callback set through setCallback. release
 * drops that callback, so later clicks do nothing.
 */
package app.parkinglot

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import app.callback.ParkingLotCallback
import app.core.ActionHandler
import app.data.MqttActionListener
import app.dialog3.ComponentHolder
import app.home3.HomeItemAdapter
import app.map.MapFragment
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.entity._Images

class ParkingLotView constructor(context: Context): FrameLayout(context), View.OnClickListener, ComponentHolder {
    private lateinit var infoContainer: LinearLayout
    private lateinit var parkingLotTitle: TextView
    private lateinit var parkingLotDescription: TextView
    private lateinit var parkingLotAddressTextView: TextView
    /**
     * Other classes can read this view, but only this class can replace the reference.
     */
    lateinit var parkingLotPhoneTextView: TextView
        private set

    private lateinit var parkingLotAvailableTimeTextView: TextView
    private lateinit var parkingLotTotalSpacesTextView: TextView
    private lateinit var previousButton: ImageButton
    private lateinit var nextButton: ImageButton
    lateinit var parkingLotWarningInfoLayout: View
        private set

    private lateinit var parkingLotWarningDescription: TextView
    private lateinit var coverFlowRecyclerView: RecyclerView

    /**
     * Stays null until setParkingLotInfo runs, and onClick ignores both buttons while it is null.
     */
    var parkingLot: ParkingLot? = null
        private set

    private var callback: ParkingLotCallback? = null

    /**
     * After this, onClick finds no callback, so both buttons do nothing until setCallback is
     * called again.
     */
    override fun release() {
        callback = null
    }

    private fun setParkingLotState(parkingLot: ParkingLot) {
        // The description text is set only when the banner is shown, so hiding the banner leaves
        // the old text in place.
        if (parkingLot.parkingLotState.isParkingLotAbnormal) {
            parkingLotWarningInfoLayout.visibility = View.VISIBLE
            parkingLotWarningDescription.text = context.getString(R.string.parking_lot_warning_description)
        } else {
            parkingLotWarningInfoLayout.visibility = View.GONE
        }
    }

    private fun setupCoverPagerView(parkingLot: ParkingLot) {
        // A new adapter is built on every call, even when the list ends up hidden.
        val adapter = HomeItemAdapter(2)
        adapter.host = ActionHandler(this, 11)
        val images: _Images? = parkingLot.images
        // With no images object, the list keeps the visibility and adapter it had for the previous
        // lot.
        if (images != null) {
            val covers = images.covers
            val maps = images.maps
            when(true) {
                covers.isEmpty() && maps.isEmpty() -> coverFlowRecyclerView.visibility = View.GONE
                else -> {
                    coverFlowRecyclerView.visibility = View.VISIBLE
                    coverFlowRecyclerView.adapter = adapter
                    // Cover images first, followed by the first map image
                    val firstMap = maps.firstOrNull()
                    // The adapter's own list is refilled in place. For covers [a, b] and maps [m1,
                    // m2] it holds [a, b, m1]; for no covers and maps [m1] it holds just [m1].
                    val items = adapter.items
                    items.clear()
                    items.addAll(covers)
                    if (firstMap != null) {
                        items.add(firstMap)
                    }
                    // The whole list is refreshed because its contents were replaced rather than
                    // changed item by item.
                    adapter.notifyDataSetChanged()
                    val helper = P_2()
                    helper.a(coverFlowRecyclerView)
                }
            }
        }
    }

    private fun setupParkingLotInfo(parkingLot: ParkingLot) {
        parkingLotTitle.text = parkingLot.name
        parkingLotDescription.text = parkingLot.description
        parkingLotAddressTextView.text = parkingLot.address
        parkingLotPhoneTextView.text = parkingLot.phone
        // Both strings are format resources; the space count is passed as text, so 120 becomes
        // "120".
        parkingLotAvailableTimeTextView.text = context.getString(R.string.parking_lot_available_description, parkingLot.businessHours)
        parkingLotTotalSpacesTextView.text = context.getString(R.string.parking_lot_total_spaces_description, parkingLot.totalSpaces.toString())
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.parkingLotTutorialButton -> {
                // Copied to a local so the nullable var can be smart-cast and used as one fixed
                // value inside the lambda.
                val parkingLot = parkingLot
                if (parkingLot != null) {
                    // The callback must be an MqttActionListener whose target is a MapFragment;
                    // any other type makes these casts throw ClassCastException.
                    callback?.let {
                        ((it as MqttActionListener).target as MapFragment).openParkingLotTutorial(parkingLot)
                    }
                }
            }
            R.id.parkingLotMapButton -> {
                val parkingLot = parkingLot
                if (parkingLot != null) {
                    callback?.let {
                        ((it as MqttActionListener).target as MapFragment).openParkingLotMap(parkingLot)
                    }
                }
            }
        }
    }

    fun setCallback(callback: ParkingLotCallback) {
        this.callback = callback
    }

    fun setParkingLotInfo(parkingLot: ParkingLot) {
        // The lot is stored before the views are filled so that onClick already sees it; the three
        // setup calls write separate views and do not depend on each other.
        this.parkingLot = parkingLot
        setupParkingLotInfo(parkingLot)
        setParkingLotState(parkingLot)
        setupCoverPagerView(parkingLot)
    }
}
