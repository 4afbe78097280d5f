/*
 * Handles an Rx emission for the map page. Kind 0 moves the camera to the emitted LatLng. Any
 * other kind ignores the value, hides the bottom sheet, clears a shown key page and filters
 * markers in the operation layer.
 */
package app.map

import app.map2.CaseFunction
import app.map2.FilterPredicate
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.model.domain.Layer
import io.reactivex.rxjava3.functions.Consumer

internal class MapActionConsumer(
    private val fragment: MapPageFragment,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // Zoom is always 17, whatever the current camera zoom.
                fragment.moveCameraTo(t as LatLng, 17.0f)
            }

            else -> {
                fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                val pageController = fragment.slidingUpPanel.pageController
                // clear the landalio key page if it is the one being shown
                if (pageController.currentPage?.key == "key-landalio-car-keypage") {
                    pageController.contentContainer?.removeAllViews()
                    pageController.headerContainer?.removeAllViews()
                }

                // Every step is null-safe, so a missing layer manager, operation layer or marker
                // map skips the removal.
                fragment.presenter.layerManager?.layers?.get(Layer.AreaType.OPERATION)?.markers?.values
                    ?.removeIf(FilterPredicate(CaseFunction(0), 1))
            }
        }

    }
}
