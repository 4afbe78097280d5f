/*
 * Fetches purchasable time plans and returns only their hourlyPlan list, with request failures
 * passed through mapResultError.
 */
package app.data.continuations

import api.TimePlanApi
import app.util.mapResultError
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.entity.SingleResult

class HourlyPlanRepository(private val api: TimePlanApi) {

    suspend fun fetchHourlyPlan(): Result<List<TimePlan>> {
        val result = runCatching { api.getPurchasableTimePlans() }
                .map { requireNotNull(it.data) }
        return result.map { it.hourlyPlan }.mapResultError()
    }
}
