/*
 * Ten seconds after it starts, shows at most one bottom-bar tooltip. The WeMoPASS tooltip takes
 * priority when the context helper asks for it; otherwise the time-plan tooltip is anchored on the
 * rewards item. Nothing appears when neither check passes or the anchor view is missing.
 */
package app.deeplink

import android.view.View
import com.lanvoza.maincontainer.MainActivity
import kotlinx.coroutines.delay
import com.lanvoza.R

class TooltipDisplayCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        delay(10_000)

        val helper = activity.contextHelper

        when {
            helper.shouldShowWemoPass() -> {
                val message = activity.getString(R.string.tooltip_wemo_pass)
                val anchor = activity.bottomNavigationView.findViewById<View>(R.id.menu_bottom_nav_wemo_pass)

                anchor?.let { activity.showTooltip(message, it) }
            }

            // Checked only when no WeMoPASS tooltip is due, so the two tooltips never show
            // together.
            activity.contextHelper.shouldShowRidePlan() -> {
                val message = activity.getString(R.string.tooltip_time_plan)
                val anchor = activity.bottomNavigationView.findViewById<View>(R.id.menu_bottom_nav_rewards)

                anchor?.let { activity.showTooltip(message, it) }
            }
        }
    }
}
