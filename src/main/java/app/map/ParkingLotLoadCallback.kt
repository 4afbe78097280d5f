/*
 * Handles the outcome of loading scooters and parking lots for a tapped scooter: kind 0 receives
 * the failure, and any other kind receives a Pair of scooter and parking-lot lists. On failure it
 * resumes the main activity, still shows the scooter's status with false as the last argument, and
 * logs the error. On success it stores both lists on the presenter and refreshes the markers. If a
 * scooter is then selected, it moves the camera, opens the parking-lot panel or selects the
 * scooter, and finally shows the status with true.
 */
package app.map

import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.Scooter

class ParkingLotLoadCallback(
    private val presenter: MapPresenter,
    private val scooter: Scooter,
    private val requestFrom: String,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val error = data as Throwable
                presenter.mapApp?.notifyMainActivityResume()
                presenter.mapApp?.let { mapApp ->
                    val canRide = presenter.sessionManager.canRideScooter
                    mapApp.showScooterStatus(canRide, scooter, requestFrom, false)
                }
                timber.log.Timber.e(error)
            }
            else -> {
                val pair = data as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val scooters = pair.first as List<Scooter>
                @Suppress("UNCHECKED_CAST")
                val parkingLots = pair.second as List<ParkingLot>

                presenter.scooters = scooters
                presenter.parkingLots = parkingLots
                presenter.mapApp?.notifyMainActivityResume()
                presenter.refreshMarkersAfterSelect(scooter)

                val selectedScooter = presenter.selectedScooter

                // With nothing selected after the refresh, only the status is shown; camera moves
                // and panels are skipped.
                if (selectedScooter == null) {
                    presenter.mapApp?.let { mapApp ->
                        val canRide = presenter.sessionManager.canRideScooter
                        mapApp.showScooterStatus(canRide, scooter, requestFrom, false)
                    }
                    return
                }

                // A scooter in a parking lot centres the camera on the lot; parkingLot is required
                // to be non-null whenever isInParkingLot is true.
                if (scooter.isInParkingLot) {
                    presenter.mapApp?.let { mapApp ->
                        val parkingLot = scooter.parkingLot!!
                        mapApp.moveCameraTo(parkingLot.latLng, presenter.getMapZoomLevel())
                    }
                } else {
                    presenter.mapApp?.moveCameraTo(scooter.latLng, presenter.getMapZoomLevel())
                }
                if (scooter.isInParkingLot) {
                    if (scooter.parkingLot!!.isAvailable) {
                        // open the parking lot panel for the scooter's parking lot
                        val parkingLot = parkingLots.last { it.id == scooter.parkingLot.id }
                        if (!parkingLot.isAbnormal && !parkingLot.isClosed) {
                            presenter.mapApp?.let { mapApp ->
                                val shouldShowFullPage = !presenter.preferenceStore.preferences
                                    .getBoolean("parking-lot-tip-has-shown", false)
                                mapApp.showParkingLotPanel(parkingLot, shouldShowFullPage)
                            }
                        }
                    } else {
                        presenter.mapApp?.showToastResId(R.string.parking_lot_not_available, true)
                    }
                } else {
                    // A scooter outside any parking lot is selected directly instead of opening a
                    // panel.
                    presenter.selectScooter(scooter)
                }
                presenter.mapApp?.let { mapApp ->
                    val canRide = presenter.sessionManager.canRideScooter
                    mapApp.showScooterStatus(canRide, scooter, requestFrom, true)
                }
            }
        }
    }
}
