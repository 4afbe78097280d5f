/*
 * Immutable holder pairing an Android Location with a LatLng; the constructor does not check that
 * they match.
 */
package app.core;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public final class LocationLatLngPair {
   public final Location location;
   public final LatLng latLng;

   public LocationLatLngPair(Location location, LatLng latLng) {
      this.location = location;
      this.latLng = latLng;
   }
}
