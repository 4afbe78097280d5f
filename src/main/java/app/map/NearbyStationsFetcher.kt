/*
 * Asks the presenter's marker controller, cast to MapRemoteRepository, for scooters around a fixed
 * location, using a radius of 1000 when searchRadius is zero or negative and rethrowing any
 * failure through getOrThrow.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

class NearbyStationsFetcher(private val mapFragment: MapPresenter, private val location: LatLng) {
    suspend fun fetch() = (mapFragment.markerController as app.mapdelegate.MapRemoteRepository).fetchNearbyScooters(
        location.latitude,
        location.longitude,
        if (mapFragment.searchRadius <= 0) 1000 else mapFragment.searchRadius
    ).getOrThrow()
}
