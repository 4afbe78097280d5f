package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.VehicleCategory

/**
 * The vehicle filter of the map: one kind per category. The lists may be null; only CarFilter
 * carries chosen energy types, seat types and models. The first commit's VehicleFilter.java
 * (brands/features getters) stays out of the build: the first commit's CarFilter.kt implements the
 * filter with Kotlin properties, which can't override a Java interface's getters.
 */
interface VehicleFilter {
    val category: VehicleCategory
    val energyType: List<String>?
    val seatsType: List<String>?
    val models: List<LandalioVehicleModel>?
    val bookingType: StartMode
}
