package app.exceptions

import com.lanvoza.model.domain.ParkingInfo

/**
 * The parking lookup found no parking lot near the user; [parkingInfo] is what the backend sent.
 */
class NoParkingLotAroundException(val parkingInfo: ParkingInfo) : Exception("No parking lot around")
