/*
 * Coroutine and map helpers. awaitCloseAndRun suspends a producer until its channel closes, then
 * runs a cleanup block. containsAny tests whether a bounds rectangle and a polygon overlap, by
 * vertex or by corner.
 */
package app.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun <T> ProducerScope<*>.awaitCloseAndRun(block: () -> T) {
    // This Job identity check rejects calls made from a child or foreign coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // The finally block runs block on a normal close and also when the wait is cancelled.
        block()
    }
}

/**
 * Checks the points against the bounds first, then the four corners of the bounds against the points.
 */
fun LatLngBounds.containsAny(latLng: List<LatLng>): Boolean {
    if (latLng.any { point -> contains(point) }) {
        return true
    }
    // Testing the four corners catches a polygon that encloses the whole bounds without any vertex
    // inside it.
    return listOf(
        northeast,
        LatLng(northeast.latitude, southwest.longitude),
        southwest,
        LatLng(southwest.latitude, northeast.longitude)
    ).any { com.google.maps.android.PolyUtil.containsLocation(it, latLng, false) }
}
