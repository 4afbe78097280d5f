package app.map

import app.util.ReviewAndUiHelpers

/**
 * Suspends while a review is requested through the fragment's review manager.
 */
internal class ReviewRequestCoroutine(private val fragment: MapPageFragment) {
    suspend fun run() = ReviewAndUiHelpers.requestReview(fragment.reviewManager)
}
