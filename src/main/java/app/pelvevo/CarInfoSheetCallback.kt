/*
 * Logs an analytics event each time the watched bottom sheet settles fully expanded; slide
 * progress is ignored.
 */
package app.pelvevo

import android.view.View
import app.tracking.logEventDefault
import app.util.BundleFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * LandalioVehicleView's sheet callback (the first commit's app/map/BottomSheetListener kind 1):
 * pulling the booking sheet open is logged.
 */
class CarInfoSheetCallback(private val view: LandalioVehicleView) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Collapsed, dragging, settling and hidden states log nothing, so only reaching the
        // expanded state is counted.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            val tracker = LandalioVehicleView.viewModelOf(view).userEventTracker
            // The event carries a view parameter naming the booking screen.
            tracker.analytics.logEventDefault("car_info_expand", BundleFactory.bundleOf("view" to "car_booking"))
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
