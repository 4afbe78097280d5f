package app.deeplink

import android.view.View
import com.lanvoza.maincontainer.MainActivity
import kotlinx.coroutines.delay

class TooltipDisplayCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        // Waits ten seconds, then shows at most one tooltip. WemoPass is checked before the time
        // plan.
        delay(10_000)

        val helper = activity.contextHelper

        when {
            helper.shouldShowWemoPass() -> {
                val message = activity.getString(2131953753)
                val anchor = activity.bottomNavigationView.findViewById<View>(2131297828)

                anchor?.let { activity.showTooltip(message, it) }
            }

            activity.contextHelper.shouldShowRidePlan() -> {
                val message = activity.getString(2131953752)
                val anchor = activity.bottomNavigationView.findViewById<View>(2131297827)

                anchor?.let { activity.showTooltip(message, it) }
            }
        }
    }
}
