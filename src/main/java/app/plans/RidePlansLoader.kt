/*
 * Fetches the user's purchased ride plans from the account API as a single suspend call, mapping
 * the raw result into a list of plans.
 */
package app.plans

import app.core.RemoteRentRepository
import app.scheduler.SchedulerHolder
import kotlinx.coroutines.rx3.await
import app.core.ResponseMapper
import com.lanvoza.model.domain.PurchasedPlan

class RidePlansLoader(
    private val viewModel: WemoPassPanelViewModel
) {
    suspend fun load() =
        viewModel.accountRepository.api.getUserRidePlans()
            .subscribeOn(SchedulerHolder.getScheduler())
            .map { @Suppress("UNCHECKED_CAST") (ResponseMapper.currentPlansFromResult.apply(it) as List<PurchasedPlan>) }
            .firstOrError()
            .await()

    suspend operator fun invoke() = load()
}
