package app.callbacks4

import app.map.MapPresenter
import app.landalio.filter.VehicleFilter
import x0.W_2

// Runs the bottom sheet's suspend call, then hands the filter to the presenter.

suspend fun SheetShowContinuation(
    sheetState: W_2,
    callback: MapPresenter,
    name: VehicleFilter
) {
    sheetState.a.c()
    // Runs only after the sheet call returns; if that call throws, the presenter is not updated.
    callback.updateLandalioState(name)
}
