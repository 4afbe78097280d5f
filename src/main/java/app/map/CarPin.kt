package app.map

import app.pin.MapPinItem
import com.google.android.gms.maps.model.LatLng

data class CarPin(val scooterId: String, override val latLng: LatLng) : MapPinItem {
    /**
     * The pin title is the scooter id itself.
     */
    override val title: String get() = scooterId
}
