package app.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.dialog3.CacheEventSource

/**
 * StatusDialog confirm action: opens the system notification settings of this app, so the user
 * can turn notifications on. Before Android 8 it opens the app's details page instead.
 */
class OpenSettingsAction(private val fragment: Fragment) : CacheEventSource {
    override fun run() {
        val context = fragment.context ?: return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        fragment.startActivity(intent)
    }
}
