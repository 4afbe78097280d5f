package app.pelvevo

import app.di.ErrorUiState
import com.lanvoza.model.domain.VehicleType

/**
 * The map page's side of the car list (VehicleListScreen): the type the list shows now, the
 * research button, and the errors of the list's loads (LandalioStateCollector).
 */
interface VehiclePanelHolder {
    fun onVehicleSelected(vehicleType: VehicleType)

    fun onResearchNeeded()

    fun showError(error: ErrorUiState)
}
