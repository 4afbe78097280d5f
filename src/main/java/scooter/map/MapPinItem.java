package scooter.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something the map shows as a pin: where it stands and the title its marker is tracked by.
 */
public interface MapPinItem {
    LatLng getLatLng();

    String getTitle();

    /**
     * Only items that can stand in a parking lot (scooters) say true.
     */
    default boolean isInParkingLot() {
        return false;
    }
}
