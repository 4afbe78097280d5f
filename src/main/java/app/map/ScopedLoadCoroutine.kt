package app.map

import app.landalio.filter.VehicleFilter
import app.search.DateRange
import kotlinx.coroutines.CoroutineScope

class ScopedLoadCoroutine(
    val host: MapPresenter,
    val dateRange: DateRange,
    val filter: VehicleFilter,
) : suspend (CoroutineScope) -> Any? {
    /**
     * A failed search result is rethrown here instead of being returned.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? =
        host.repository.searchAvailableVehicles(dateRange, filter).getOrThrow()
}
