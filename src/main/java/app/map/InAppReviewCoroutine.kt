/*
 * After a one-second delay, shows the Play in-app review flow on the map fragment's activity once
 * the review request resolves, logging failures instead of throwing.
 */
package app.map

import app.logging.Logger3
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

internal suspend fun MapFragment.launchInAppReview(reviewRequest: Deferred<ReviewInfo>) {
    delay(1000)
    val activity = activity ?: return
    Logger3.debug("launch In-App Review")
    try {
        val manager = reviewManager
        val reviewInfo = reviewRequest.await()
        manager.launchReviewFlow(
            activity,
            reviewInfo
        ).await()
    } catch (e: Exception) {
        Logger3.warn(e, "Your google play service have some problem !?")
    }
    // Runs after success or a caught failure, resetting the counter and clearing the job; skipped
    // when the activity was null.
    val editor = presenter.appPreferences.sharedPreferences.edit()
    editor.putInt("return-scooter-photo-count", 0)
    editor.apply()
    inAppReviewJob = null
}
