/*
 * Suspending block that searches available vehicles for the date range and filter; getOrThrow
 * rethrows a failure in the launching coroutine.
 */
package app.map

import app.landalio.filter.VehicleFilter
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class ScopedLoadCoroutine(
    val host: MapPresenter,
    val dateRange: ClosedRange<LocalDateTime>,
    val filter: VehicleFilter,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        host.repository.searchAvailableVehicles(dateRange, filter).getOrThrow()
}
