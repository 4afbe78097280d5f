package app.map

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.di.ErrorUiState
import app.faq.WebViewLauncher
import app.pelvevo.LandalioCollapsedInfoView
import app.pelvevo.LandalioVehicleView
import app.pelvevo.PelveVoMarker
import app.pelvevo.VehiclePanelHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import java.time.LocalDateTime

/**
 * Written join: the car list and the booking sheet in the map page's sheet. It stands
 * for the first commit's merged map-page listeners (app/map/MainPageActionListener and
 * AccountSettingsNavigator as the sheet's and the list's listener, app/map/ResultCallback's
 * signature result, app/history/ActionTask cases 25 and 26, SlidingUpPanel's full-page view):
 * collapsed, the sheet shows the car types of a rental place and period (LandalioCollapsedInfoView);
 * pulled up, the booking of the type shown (LandalioVehicleView).
 */
class CarBookingPanel(@JvmField val fragment: MapFragment) : VehiclePanelHolder, PelveVoMarker {

    internal var listView: LandalioCollapsedInfoView? = null
    var vehicleView: LandalioVehicleView? = null

    /** The signature pad's answer: the signature goes to the booking sheet. */
    val signatureLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val signatureUrl = it.data?.getStringExtra("signature_url") ?: return@registerForActivityResult
            vehicleView?.setLandalioUri(signatureUrl)
        }
    }

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val expanded = newState == BottomSheetBehavior.STATE_EXPANDED
            listView?.visibility = if (expanded) View.GONE else View.VISIBLE
            vehicleView?.visibility = if (expanded) View.VISIBLE else View.GONE
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /** Shows the car types free at [location] from [startAt] to [endAt] in the map's sheet. */
    fun showVehicles(location: LandalioLocation, startAt: LocalDateTime, endAt: LocalDateTime) {
        val sheet = fragment.view?.findViewById<ViewGroup>(R.id.map_bottom_sheet) ?: return
        listView?.let { it.release(); sheet.removeView(it) }
        vehicleView?.let { sheet.removeView(it) }
        val context = fragment.requireContext()
        val list = LandalioCollapsedInfoView(context).apply {
            rentLocationId = location.id
            returnLocationId = location.id
            this.startAt = startAt
            this.endAt = endAt
            vehicleFilter = fragment.presenter.uiState.value.landalioSearchSetting?.filter
            landalioCollapsedInfoViewListener = this@CarBookingPanel
        }
        val booking = LandalioVehicleView(context).apply {
            landalioExpandedInfoViewListener = this@CarBookingPanel
            updateRentalSchedule(startAt, endAt, location)
            visibility = View.GONE
        }
        listView = list
        vehicleView = booking
        sheet.addView(list, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val height = context.resources.displayMetrics.heightPixels * 3 / 4
        sheet.addView(booking, 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        fragment.bottomSheetBehavior?.run {
            removeBottomSheetCallback(sheetCallback)
            addBottomSheetCallback(sheetCallback)
        }
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /** The type the list shows now is the one the booking sheet books. */
    override fun onVehicleSelected(vehicleType: VehicleType) {
        vehicleView?.setLandalioVehicleInfo(vehicleType)
    }

    /** "Search again": the sheet closes and the map's car search is back. */
    override fun onResearchNeeded() {
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        fragment.showVehicleFilter()
    }

    override fun showError(error: ErrorUiState) {
        fragment.showMessageText(error.errorMessage, false)
    }

    /** The rental company's contract (its terms page) opens in the app's web page. */
    override fun showRentalContract(location: LandalioLocation) {
        val termUrl = location.tenant?.termUrl ?: return
        WebViewLauncher.openWebView(fragment.requireActivity(), "", termUrl, false, 12)
    }
}
