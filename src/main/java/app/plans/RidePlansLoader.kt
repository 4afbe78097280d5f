package app.plans

import app.core.RemoteRentRepository
import app.scheduler.SchedulerHolder
import kotlinx.coroutines.rx2.await

class RidePlansLoader(
    private val viewModel: WemoPassPanelViewModel
) {
    /**
     * Throws ClassCastException unless accountRepository is a RemoteRentRepository. Only the first
     * mapped emission is awaited.
     */
    suspend fun load() =
        (viewModel.accountRepository as RemoteRentRepository).api.getUserRidePlans()
            .subscribeOn(SchedulerHolder.getScheduler())
            .map(CurrentPlansMapper.INSTANCE)
            .firstOrError()
            .await()
}
