/*
 * Immutable pairing of an optional center LatLng with a list of LanraTec values.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import com.lanvoza.model.domain.LanraTec

data class BatteryStationsCache(
    val centerLatLng: LatLng?,
    val stations: List<LanraTec>,
) {
}
