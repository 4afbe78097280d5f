package app.ui.theme

import android.os.Bundle
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.analytics.events.AnalyticsEventLogger
import app.data.Dispatcher
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.SeatsType
import com.lanvoza.model.domain.landalio.VehicleCategory

/** The filter chips' colours: outline and text of each state, the selected chip's fill. */
val ChipSelected = Color(0xFF00A19B)
val ChipSelectedContainer = Color(0xFFE0F5F4)
val ChipUnselected = Color(0xFF9E9E9E)
val ChipDisabled = Color(0xFFE0E0E0)
val ChipIcon = Color(0xFF616161)

/** Logs the vehicle filter's taps ("landalio_filter" events of the map page); without a logger nothing is sent. */
class FilterEventLogger(private val logger: AnalyticsEventLogger?) {
    private fun log(action: String, value: String?) {
        val tracker = logger?.tracker ?: return
        val bundle = Bundle()
        bundle.putString("view", "mappage")
        bundle.putString("action", action)
        bundle.putString("object", value)
        Dispatcher.logEventDefault(tracker, "landalio_filter", bundle, 4)
    }

    fun logFilterCategory(category: VehicleCategory) = log("category", category.raw)
    fun logFilterEnergyType(type: EnergyType) = log("energy_type", type.raw)
    fun logFilterSeatsType(type: SeatsType) = log("seats_type", type.raw)
    fun logFilterVehicleModel(model: LandalioVehicleModel) = log("vehicle_model", model.id)
    fun logFilterApply() = log("apply", null)
    fun logFilterClose() = log("close", null)
}

/** The filter screen's logger; the host provides one with the app's analytics. */
val LocalEventLogger = staticCompositionLocalOf { FilterEventLogger(null) }
