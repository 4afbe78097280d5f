/*
 * Fetches the hourly plan list. A failed fetch result becomes null without a report, while a
 * thrown exception is reported and then becomes null.
 */
package app.ui3

import com.lanvoza.model.domain.TimePlan

/** 負責：拉取方案清單，失敗時回報錯誤並回傳 null */
class PlansLoadJob(
    private val vm: RidePlansViewModel,
) {
    suspend fun load(): List<TimePlan>? = runCatching {
        vm.userSession.fetchHourlyPlan().getOrNull()
    }.getOrElse { vm.reportError(it); null }
}
