package app.pelvevo

import android.view.View
import app.util.BundleFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The car booking sheet's callback (branch 1 of the merged app.map.BottomSheetListener): logs
 * "car_info_expand" each time the sheet around [view] is fully expanded.
 */
class CarInfoExpandListener(val view: LandalioVehicleView, kind: Int = 1) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            LandalioVehicleView.viewModelOf(view).userEventTracker
                .logEvent("car_info_expand", BundleFactory.of(Pair("view", "car_booking")))
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
