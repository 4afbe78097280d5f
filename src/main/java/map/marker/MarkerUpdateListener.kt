package map.marker

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng

/**
 * Moves [owner]'s animated marker along the straight line from [start] to [end] as [animator]
 * runs (linear in latitude and longitude by the animated fraction).
 */
class MarkerUpdateListener(
    private val end: LatLng,
    private val start: LatLng,
    private val owner: MarkerAnimator,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        val marker = owner.marker ?: run {
            // The marker was removed (stopAnimation or a new run): this run has nothing to move.
            animator.cancel()
            return
        }
        marker.position = LatLng(
            start.latitude + (end.latitude - start.latitude) * fraction,
            start.longitude + (end.longitude - start.longitude) * fraction,
        )
    }
}
