package app.pelvevo

import java.time.LocalDateTime
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Hands each error of the list's loads to [holder] while the list shows (the first commit's
 * LandalioCollectCoroutine and LandalioStateCollector).
 */
suspend fun LandalioViewModel.observeSelection(holder: VehiclePanelHolder) {
    landalioSource.errorFlow.collect { holder.showError(it) }
}

/**
 * The car types free at a rental place for a period (GET /v24/tour/availabilities), launched by
 * LandalioCollapsedInfoView on attach; the list shows them.
 */
class LoadAvailabilitiesBlock(
    private val viewModel: LandalioViewModel,
    private val endAt: LocalDateTime,
    private val startAt: LocalDateTime,
    private val rentLocationId: String,
    private val returnLocationId: String,
    private val vehicleFilter: app.landalio.filter.VehicleFilter?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        viewModel.repository.listAvailabilities(rentLocationId, returnLocationId, startAt..endAt, vehicleFilter)
            .onSuccess { types -> viewModel.mutableState.update { AvailabilityUiState(false, types) } }
            .onFailure {
                viewModel.landalioSource.handleError(it)
                viewModel.mutableState.update { state -> state.copy(isLoading = false) }
            }
    }
}
