/*
 * Searches the free slots for a vehicle at a location over the given period and publishes them as
 * a fresh availability state.
 */
package app.pelvevo

import java.time.LocalDateTime
import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel.fetchAvailableSlots(
    startAt: LocalDateTime,
    endAt: LocalDateTime,
    vehicleId: String,
    locationId: String,
) {
    mutableState.update { it.copy(isLoading = true) }
    // Orders the endpoints so the range runs forward: start 10:00 and end 08:00 give 08:00..10:00.
    val targetRange = if (startAt.isBefore(endAt)) {
        startAt..endAt
    } else {
        endAt..startAt
    }
    repository.searchAvailableSlots(vehicleId, locationId, targetRange).onSuccess { ranges ->
        mutableState.update {
            AvailabilityUiState(ranges = ranges, isLoading = false)
        }
    }.onFailure {
        landalioSource.logError(it)
        mutableState.update { state -> state.copy(isLoading = false) }
    }
}
