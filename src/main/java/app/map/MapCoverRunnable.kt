/*
 * Runs one of three map-cover steps chosen by action: 0 fades the cover out, 1 asks the host
 * activity's presenter to refresh, and any other value hides the cover and shows the map view.
 */
package app.map

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.deeplink.ActivityHost
import com.lanvoza.maincontainer.MainActivity

class MapCoverRunnable(
    private val fragment: ReturnMapFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> fragment.mapCoverView.animate()
                .alpha(0.0f)
                .setDuration(500L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction(MapCoverRunnable(fragment, 2))
                .start()
            1 -> (fragment.activity as? ActivityHost)?.let {
                (it as MainActivity).presenter.refresh()
            }
            else -> {
                fragment.mapCoverView.visibility = View.GONE
                fragment.mapView?.visibility = View.VISIBLE
            }
        }
    }
}
