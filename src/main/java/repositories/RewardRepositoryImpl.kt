package repositories

import com.lanvoza.model.WeMoService

/** The reward (points, coupons, quests) requests of the backend service. */
class RewardRepositoryImpl(val service: WeMoService) {
    fun getPointInfo() = service.getPointInfo()
}
