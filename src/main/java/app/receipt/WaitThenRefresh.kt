package app.receipt

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Waits [executionTime] milliseconds and then clears
 * `showOpenTrunkResult` in [PickupViewModel.rentDetailState].
 */
suspend fun waitThenRefresh(executionTime: Long, viewModel: PickupViewModel) {
    // If the calling coroutine is cancelled during the delay, showOpenTrunkResult stays set.
    delay(executionTime)
    viewModel.rentDetailState.update { it.copy(showOpenTrunkResult = null) }
}
