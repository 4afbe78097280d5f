/*
 * Requests the review flow from the fragment's review manager and suspends until the task
 * completes, returning its result.
 */
package app.map

import kotlinx.coroutines.tasks.await

internal class ReviewRequestCoroutine(private val fragment: MapFragment) {
    suspend fun run() = fragment.reviewManager.requestReviewFlow().await()
}
