/*
 * Map pin item holding a single LatLng. Equality and hashCode depend only on location, so two
 * hints at the same point compare equal and hash alike. The title is always an empty string.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import scooter.map.MapPinItem

public class RentTutorialHint(location: LatLng) : MapPinItem {
    public val location: LatLng = location

    public override fun getLatLng(): LatLng = location

    public override fun getTitle(): String = ""

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentTutorialHint) return false

        if (location != other.location) return false

        return true
    }

    public override fun hashCode(): Int {
        return location.hashCode()
    }

    public override fun toString(): String {
        return "RentTutorialHint(location=$location)"
    }
}
