/*
 * An immutable snapshot of the parking screen state, replaced through copy or a fresh instance by
 * the view model.
 */
package app.parking

import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ParkingInfo
import com.lanvoza.model.domain.ParkingLot

data class ParkingUiState(
  val isFindingParkingLot: Boolean = false,
  val fetchParkingInfoFail: Unit? = null,
  val parkingInfo: ParkingInfo? = null,
  val parkingLot: ParkingLot? = null,
  val isGateOpening: Boolean = false,
  val openGateSuccessResult: String? = null,
  val openGateError: Error? = null,
) {
  /**
   * Prints under the name UiState rather than the class name, listing every field in declaration
   * order.
   */
  override fun toString(): String =
    "UiState(isFindingParkingLot=" + isFindingParkingLot + ", fetchParkingInfoFail=" + fetchParkingInfoFail +
      ", parkingInfo=" + parkingInfo + ", parkingLot=" + parkingLot + ", isGateOpening=" + isGateOpening +
      ", openGateSuccessResult=" + openGateSuccessResult + ", openGateError=" + openGateError + ")"
}
