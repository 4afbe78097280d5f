package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject

/**
 * Draws the map's lines (the route of a ride) on the map the fragment hands over once ready.
 */
class MapController @Inject constructor() {
    var map: GoogleMap? = null

    private val polylines = ArrayList<Polyline>()

    /** Adds a line; null while there is no map. */
    fun addPolyline(options: PolylineOptions): Polyline? {
        val line = map?.addPolyline(options) ?: return null
        polylines.add(line)
        return line
    }

    fun clearPolylines() {
        polylines.forEach { it.remove() }
        polylines.clear()
    }
}
