package repositories

import app.scheduler.SchedulerHolder
import com.lanvoza.model.WeMoService

/** The reward (points, coupons, quests) requests of the backend service. */
class RewardRepositoryImpl(val service: WeMoService) {
    /** Answers on the main thread, as the reward page's other requests do (the page zips them). */
    fun getPointInfo() = service.getPointInfo().observeOn(SchedulerHolder.scheduler())
}
