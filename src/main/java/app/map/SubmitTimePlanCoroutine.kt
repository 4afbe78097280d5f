/*
 * Suspending block that loads Landalio page 1 for the given plans; getOrThrow rethrows any
 * failure.
 */
package app.map

import kotlinx.coroutines.CoroutineScope

class SubmitTimePlanCoroutine(
    val host: MapPresenter,
    val plans: List<history.RentalStatus>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        host.repository.listLandalioPage(1, plans).getOrThrow()
}
