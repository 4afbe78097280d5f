/*
 * Wraps a scooter id and position as a map pin titled by that id.
 */
package app.map

import scooter.map.MapPinItem
import com.google.android.gms.maps.model.LatLng

data class CarPin(val scooterId: String, val pinLatLng: LatLng) : MapPinItem {
    override fun getLatLng(): LatLng = pinLatLng

    override fun getTitle(): String = scooterId
}
