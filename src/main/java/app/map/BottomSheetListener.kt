/*
 * Routes bottom sheet state and slide callbacks to one of several targets, chosen by the integer
 * kind given at construction. The untyped target is cast to the type that kind expects, so the two
 * constructor arguments must agree or the cast throws ClassCastException. Kind 0 drives the map
 * page: collapsing or hiding the sheet resets its panel, intro banner and presenter selection, and
 * sliding fades the top snackbar and rescales the panel content. Kinds 1 and 2 log an expand event
 * or cancel a dialog. onSlide does nothing for any kind except 0.
 */
package app.map

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.parkinglot.ScaledContent
import app.pelvevo.LandalioVehicleView
import app.util.BundleFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.j_2
import n1.t0_2

internal class BottomSheetListener(
    private val target: Any,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val f = target
        when (kind) {
            0 -> {
                f as MapPageFragment
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // The scroll back to the top on collapse is skipped while a rental session
                        // is active.
                        if (f.presenter.rentalSession.isActive().not()) {
                            f.slidingUpPanel.scrollToTop()
                        }
                    }

                    // Hiding the sheet hides the intro banner and clears the selection before the
                    // presenter refreshes markers, so the refresh sees no selection.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        f.setIntroNewVehicleVisible(false)
                        f.presenter.clearSelection()
                        f.presenter.refreshMarkers()
                    }
                }
            }
            1 -> {
                f as LandalioVehicleView
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                     val tracker = f.viewModel.userEventTracker
                     tracker.dispatcher.logEvent("car_info_expand", BundleFactory.of(Pair("view", "car_booking")))
                }
            }
            2 -> {
                f as BottomSheetDialog
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    f.cancel()
                }
            }
            else -> {
                // Every kind outside 0 to 2 falls here, including negative values.
                f as j_2
                if (newState == 5) {
                    f.p(false, false)
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val f = target
        when (kind) {
            0 -> {
                f as MapPageFragment
                // realPosition inverts the offset, so fully expanded (1.0) gives 0 and collapsed
                // (0.0) gives 1. For example, offset 0.3 gives 0.7, which lands in the middle band
                // and becomes the snackbar alpha as is.
                val realPosition = 1.0f - slideOffset
                if (realPosition <= 0.2f) {
                    f.mainPageTopSnackBar.alpha = 0f
                    f.mainPageTopSnackBar.visibility = View.INVISIBLE
                } else if (realPosition >= 0.9f) {
                    f.mainPageTopSnackBar.alpha = 1f
                    f.mainPageTopSnackBar.visibility =
                        if (f.mainPageTopSnackBar.isShowing) View.VISIBLE else View.INVISIBLE
                } else {
                    f.mainPageTopSnackBar.alpha = realPosition
                    f.mainPageTopSnackBar.visibility =
                        if (f.mainPageTopSnackBar.isShowing) View.VISIBLE else View.INVISIBLE
                }

                // Offsets outside 0..1 leave the panel's move offset untouched. Offsets above 0.9
                // snap to 1.0, so 0.95 is passed as 1.0.
                if (slideOffset > 1f || slideOffset < 0f) {
                    // Invalid slideOffset value, do nothing
                } else {
                    f.slidingUpPanel.setMoveOffset(if (slideOffset <= 0.9f) slideOffset else 1.0f)
                }
                // Content is hidden from halfway up, so an offset of exactly 0.5 already counts as
                // hidden.
                if (slideOffset >= 0.5) {
                    f.slidingUpPanel.setContentVisible(false)
                } else {
                    f.slidingUpPanel.setContentVisible(true)
                }
                (f.slidingUpPanel.binding.composeContainer as ComposeView).apply {
                    setViewCompositionStrategy(t0_2.d)
                    setContent { ScaledContent(slideOffset) }
                }
            }
        }
    }
}
