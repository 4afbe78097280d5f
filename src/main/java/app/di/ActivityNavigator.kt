package app.di

import android.app.Activity
import android.content.Intent
import com.lanvoza.maincontainer.MainActivity

/**
 * Leaves a screen that may have been opened on its own (from a notification): a screen that is
 * its task's root opens the main screen in a fresh task first, any other screen just finishes.
 */
class ActivityNavigator(private val activity: Activity) {
    fun closeAndClearTask() {
        if (activity.isTaskRoot) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        activity.finish()
    }
}
