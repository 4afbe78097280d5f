package app.data.continuations

import api.TimePlanApi
import app.support2.UiUtils
import com.lanvoza.model.domain.PurchasableTimePlans
import com.lanvoza.model.entity.SingleResult

internal class HourlyPlanRepository(private val api: TimePlanApi) {

    suspend fun fetchHourlyPlan(): Any {
        val result = runCatching { api.getPurchasableTimePlans() }
                .map { if (it is SingleResult<*>) requireNotNull(it.data) as PurchasableTimePlans else it }
        // Callers get only the hourlyPlan part of the purchasable plans.
        return UiUtils.mapResultError(result.map { (it as PurchasableTimePlans).hourlyPlan })
    }
}
