/*
 * Moves a game marker across the visible map: each run places it just outside one side of the
 * screen and animates it for ten seconds to a point just outside the other side. googleMap must be
 * set before any call. Runs alternate sides, and the icon is picked to match the direction of
 * travel. A MarkerUpdateListener gets the end point, the start point, this animator and the
 * ValueAnimator to move the marker on each frame, and stopAnimation drops the animator and removes
 * the marker.
 */
package map.marker

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.RemoteException
import android.view.animation.LinearInterpolator
import app.core2.PhotoUriHelper
import com.google.android.gms.maps.GoogleMap
import app.mapdelegate.MarkerAssets
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lanvoza.WemoApplication
import kotlin.random.Random
import app.logging.Logger3

class MarkerAnimator(val context: MarkerAssets) {
    lateinit var googleMap: GoogleMap
    var animator: ValueAnimator? = null
    var marker: Marker? = null
    /**
     * -1 means no run yet; 0 means left to right and 1 means right to left.
     */
    var direction = -1
    /**
     * Picks a random latitude within the visible latitude span and a longitude 0.003 degrees west
     * of the visible area. For southwest (35.0, 139.0) and northeast (35.02, 139.03) it gives a
     * latitude in [35.0, 35.02) at longitude 138.997. Random.nextDouble throws if the span is
     * zero.
     */
    fun getLeftPoint(): LatLng {
        val northeast = googleMap.projection.visibleRegion.latLngBounds.northeast
        val southwest = googleMap.projection.visibleRegion.latLngBounds.southwest
        val width = northeast.latitude - southwest.latitude
        return LatLng(southwest.latitude + Random.nextDouble(width), southwest.longitude - 0.003)
    }

    /**
     * The mirror of getLeftPoint: with the same bounds it gives a latitude in (35.0, 35.02] at
     * longitude 139.033.
     */
    fun getRightPoint(): LatLng {
        val northeast = googleMap.projection.visibleRegion.latLngBounds.northeast
        val southwest = googleMap.projection.visibleRegion.latLngBounds.southwest
        val width = northeast.latitude - southwest.latitude
        return LatLng(northeast.latitude - Random.nextDouble(width), northeast.longitude + 0.003)
    }

    fun animateMarker() {
        // First run picks a random side, later runs alternate
        direction = when {
            direction < 0 -> listOf(0, 1).random()
            direction == 0 -> 1
            else -> 0
        }
        // Start and end are taken on opposite sides, so the marker always crosses the whole
        // visible width.
        val startPosition = when (direction) {
            0 -> getLeftPoint()
            1 -> getRightPoint()
            else -> getLeftPoint()
        }
        val endPosition = when (direction) {
            0 -> getRightPoint()
            1 -> getLeftPoint()
            else -> getRightPoint()
        }
        Logger3.instance.debug("start: $startPosition, end: $endPosition")
        // The previous run's marker is removed before a new one is added, so at most one marker is
        // on the map.
        marker?.remove()

        val bitmap = when (direction) {
            // If the image file is missing or can't be decoded, bitmap and icon are null, no
            // marker is added, and the run stops at the null check below.
            0 -> BitmapFactory.decodeFile(PhotoUriHelper.getFileUri(context.holder.target as WemoApplication, "movingRight.png")?.path)
            1 -> BitmapFactory.decodeFile(PhotoUriHelper.getFileUri(context.holder.target as WemoApplication, "movingLeft.png")?.path)
            else -> BitmapFactory.decodeFile(PhotoUriHelper.getFileUri(context.holder.target as WemoApplication, "movingRight.png")?.path)
        }
        val icon = bitmap?.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
        marker =
            icon?.let {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(startPosition)
                        .flat(true)
                        .icon(it))
                    ?.apply {
                        setTag("gameMarker")
                        // Remote call on the marker delegate with the point (0.5, 0.5)
                        try {
                            // The anchor is centred so the icon's middle follows the position
                            // during the animation.
                            setAnchor(0.5f, 0.5f)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
            }

        val markerTmp = marker
        if (markerTmp == null) {
            Logger3.instance.warn("Marker is invalid .")
            return
        }
        // A linear 0 to 1 fraction over 10000 ms gives a constant speed between the two points.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 10000L
            interpolator = LinearInterpolator()
            addUpdateListener(MarkerUpdateListener(endPosition, startPosition, this@MarkerAnimator, this))
            start()
        }
    }

    /**
     * Pausing and removing listeners before dropping the reference stops frame updates from moving
     * the marker again after it is removed.
     */
    fun stopAnimation() {
        animator?.pause()
        animator?.removeAllListeners()
        animator = null
        marker?.remove()
    }
}
