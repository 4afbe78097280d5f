/*
 * Shows a full-width bottom sheet with details of one parking lot: its name, a description marked
 * with one of two fence icons, the remaining spaces, a coloured open/close label and the list of
 * its scooters. onCreate binds everything from the ParkingLot in one pass, hiding the content
 * behind a progress bar first and revealing it at the end. The state label, the warning layout,
 * the choice between scooter list and empty text, and the available-scooter count are each picked
 * by separate checks. The label uses parkingLotState, while the count uses isAbnormal and
 * isClosed.
 */
package app.dialog3

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home3.ScooterRowAdapter
import app.terms.CloseClickListener
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat

class ParkingLotDetailDialog(context: FragmentContextWrapper, private val parkingLot: ParkingLot) : BottomSheetDialog(context, R.style.AlertDialogStyle) {
    private lateinit var parkingLotTitleTextView: TextView
    private lateinit var parkingLotOpenTypeTextView: TextView
    private lateinit var parkingLotOpenCloseLabelTextView: TextView
    private lateinit var parkingLotWarningInfoLayout: View
    private lateinit var scooterList: RecyclerView
    private lateinit var availableScooterCountsTextView: TextView
    private lateinit var remainingSpacesCounts: TextView
    private lateinit var emptyView: MaterialTextView
    private lateinit var progressBar: ProgressBar
    private lateinit var rootView: View
    private lateinit var closeImageView: ImageView

    private val scooterAdapter = ScooterRowAdapter(3)

    /**
     * INVISIBLE keeps the content measured and taking its space while it is hidden, unlike GONE.
     */
    private fun setLoadingState(isPrepared: Boolean) {
        if (isPrepared) {
            rootView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else {
            rootView.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView adds content to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_parking_lot_list)

        // Every lookup uses !!, so a layout that lacks any of these ids throws
        // NullPointerException during onCreate.
        rootView = findViewById(R.id.parking_lot_detail_root_view)!!
        parkingLotTitleTextView = findViewById(R.id.parking_lot_title_text_view)!!
        parkingLotOpenTypeTextView = findViewById(R.id.parking_lot_open_type_text_view)!!
        parkingLotOpenCloseLabelTextView = findViewById(R.id.parking_lot_open_close_label_text_view)!!
        availableScooterCountsTextView = findViewById(R.id.available_scooter_counts_text_view)!!
        remainingSpacesCounts = findViewById(R.id.remaining_spaces_text_view)!!
        emptyView = findViewById(R.id.empty_text_view)!!
        scooterList = findViewById(R.id.scooter_list_recycler_view)!!
        progressBar = findViewById(R.id.progress_bar)!!
        closeImageView = findViewById(R.id.parking_lot_detail_close_image_view)!!
        parkingLotWarningInfoLayout = findViewById(R.id.parking_lot_warning_info_layout)!!

        setLoadingState(false)
        scooterList.adapter = scooterAdapter
        val decoration = ListDividerDecoration(false, context)
        scooterList.addItemDecoration(decoration)

        parkingLotTitleTextView.text = parkingLot.name
        parkingLotOpenTypeTextView.text = parkingLot.description
        // Box lots get the fencing icon and all other lots the fence icon, drawn on the left of
        // the description.
        if (parkingLot.isBoxParkingLot) {
            parkingLotOpenTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fencing_black, 0, 0, 0)
        }
        else {
            parkingLotOpenTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fence_black, 0, 0, 0)
        }
        remainingSpacesCounts.text = parkingLot.getAvailableSpacesText()

        val parkingLotState = parkingLot.parkingLotState
        // The branches are checked in order and the first true flag wins. Only a lot that is not
        // normal, not about to close and not closed falls through to the abnormal label, and that
        // is the only case that shows the warning layout.
        if (parkingLotState.isParkingLotNormal) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseLabelTextView.text = context.getString(R.string.parking_lot_opening)
            parkingLotOpenCloseLabelTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.MOS_adam))
        }
        else if (parkingLotState.isParkingLotAboutToClose) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseLabelTextView.text = context.getString(R.string.parking_lot_closing)
            parkingLotOpenCloseLabelTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_warning_color))
        }
        else if (parkingLotState.isParkingLotClosed) {
            parkingLotWarningInfoLayout.visibility = View.GONE
            parkingLotOpenCloseLabelTextView.text = context.getString(R.string.parking_lot_closed)
            parkingLotOpenCloseLabelTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.MOS_error_red))
        }
        else {
            parkingLotWarningInfoLayout.visibility = View.VISIBLE
            parkingLotOpenCloseLabelTextView.text = context.getString(R.string.parking_lot_abnormal)
            parkingLotOpenCloseLabelTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_warning_color))
        }

        // The list is shown only for normal or about-to-close lots. A closed or abnormal lot shows
        // the empty text even if it has scooters, and so does an open lot with an empty scooter
        // list.
        if (!parkingLot.parkingLotState.isParkingLotNormal && !parkingLot.parkingLotState.isParkingLotAboutToClose) {
            scooterList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        else if (parkingLot.scooters.isEmpty()) {
            scooterList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        else {
            // Scooters are appended to the adapter's items only when hasScooter() is true.
            // notifyDataSetChanged then redraws the whole list, since no changed range is
            // reported.
            if (parkingLot.hasScooter()) {
                scooterAdapter.items.addAll(parkingLot.scooters)
                scooterAdapter.notifyDataSetChanged()
            }
            scooterList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }

        // The checks run in order. An abnormal lot shows 0 even if it is also closed, a closed lot
        // shows a dash, and any other lot shows the list size, so four scooters show 4.
        availableScooterCountsTextView.text = when {
            parkingLot.isAbnormal -> "0"
            parkingLot.isClosed -> "-"
            else -> parkingLot.scooters.size.toString()
        }

        // The content is revealed only after all of the binding above is done.
        setLoadingState(true)
        closeImageView.setOnClickListener(CloseClickListener(this, 10))
    }

    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
