package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.logging.Logger3

/**
 * Opens an app link (exampleapp://Page?param=...) as a VIEW intent in this app's package; the
 * main screen's deep-link router handles it. A link no activity takes is only reported.
 */
fun openDeepLink(activity: Activity, link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    intent.setPackage(activity.packageName)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger3.report(e)
    }
}
