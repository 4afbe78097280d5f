package app.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.lanvoza.R

/**
 * The main screen's web pop-ups (announcements, service notices) and the upgrade prompt.
 */
object WebUtils {

    /**
     * Shows [url] in a dialog over [activity]; [onDismiss] runs when it closes. [appConfig] is the
     * configuration the announcement came with (not needed to show it). Without a URL nothing
     * shows and [onDismiss] runs at once.
     */
    @JvmStatic
    fun showWebPopup(activity: Activity, url: String?, appConfig: Any?, onDismiss: (() -> Unit)?) {
        if (url.isNullOrEmpty() || activity.isFinishing) {
            onDismiss?.invoke()
            return
        }
        val webView = WebView(activity)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        val dialog = Dialog(activity)
        dialog.setContentView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
    }

    /**
     * Asks the user to update the app from the store. A [skippable] update can be put off
     * ([onSkip] then runs); otherwise the only choice is to update.
     */
    @JvmStatic
    fun showUpgradeDialog(activity: Activity, skippable: Boolean, onSkip: () -> Unit) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.upgrade_title)
            .setMessage(R.string.upgrade_message)
            .setCancelable(false)
            .setPositiveButton(R.string.upgrade_now) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                    )
                }
                if (!skippable) activity.finish()
            }
        if (skippable) builder.setNegativeButton(R.string.upgrade_later) { _, _ -> onSkip() }
        builder.show()
    }
}
