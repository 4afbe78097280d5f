/*
 * Current filter plus the loaded vehicle models, which may be null.
 */
package app.landalio.filter

import com.lanvoza.model.domain.landalio.LandalioVehicleModel

data class UiState(
    val filter: VehicleFilter,
    val vehicleModels: List<LandalioVehicleModel>?

)
