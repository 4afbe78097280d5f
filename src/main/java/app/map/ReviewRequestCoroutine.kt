package app.map

import app.map.MapFragment as MapPageFragment
import kotlinx.coroutines.tasks.await

/**
 * Suspends while a review is requested through the fragment's review manager.
 */
internal class ReviewRequestCoroutine(private val fragment: MapPageFragment) {
    suspend fun run() = fragment.reviewManager.requestReviewFlow().await()
}
