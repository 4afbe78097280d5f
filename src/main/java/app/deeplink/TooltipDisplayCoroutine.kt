package app.deeplink

import android.view.View
import com.lanvoza.maincontainer.MainActivity
import kotlinx.coroutines.delay

class TooltipDisplayCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        // Waits ten seconds, then shows at most one tooltip. WemoPass is checked before the time
        // plan.
        delay(10_000)

        val helper = activity.tooltipHelper

        when {
            helper.shouldShowWemoPassTooltip() -> {
                val message = activity.getString(2131953753)
                val anchor = activity.bottomNavigationView.findViewById<View>(2131297828)

                MainActivity.showBalloon(activity, message, anchor)
            }

            activity.tooltipHelper.shouldShowTimePlanTooltip() -> {
                val message = activity.getString(2131953752)
                val anchor = activity.bottomNavigationView.findViewById<View>(2131297827)

                MainActivity.showBalloon(activity, message, anchor)
            }
        }
    }
}
