package app.parking

import app.core.ParkingController
import com.lanvoza.model.domain.ParkingInfo
import io.reactivex.rxjava3.functions.Function

/**
 * The map step of ParkingViewModel's parking lookup (in the release a branch, kind 12, of a merged
 * lambda holder): keeps the looked-up info on the controller and passes on its lot id (no lot
 * near: null, which fails the stream as rx does for a null map result).
 */
class ParkingInfoMapper(private val controller: ParkingController, private val kind: Int) : Function<ParkingInfo, String> {
    override fun apply(info: ParkingInfo): String {
        controller.parkingInfo = info
        return info.getParkingLotId()
    }
}
