/*
 * When run, records one app open through the activity's appOpenTracker.
 */
package app.deeplink

import com.lanvoza.maincontainer.MainActivity

class AppOpenTrackingCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val tracker = activity.appOpenTracker

        tracker.recordOpen()
    }
}
