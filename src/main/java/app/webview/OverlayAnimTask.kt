/*
 * Runs one of four main-thread view steps on an InAppView2, chosen by kind: reset expansion and
 * show the badge, attach the cached web view's context to the overlay, fade the dim layer in with
 * the close button, or fade it out.
 */
package app.webview

import android.content.MutableContextWrapper
import android.view.View
import app.analytics3.ViewActionRunnable
import app.util.SdkUtils

internal class OverlayAnimTask(private val overlay: InAppView2, val kind: Int): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                overlay.badge.visibility = View.VISIBLE
                if (overlay.expanded) {
                    // The flag is cleared before toggleExpanded is called, so the toggle runs with
                    // the layout already marked collapsed.
                    overlay.expanded = false
                    overlay.toggleExpanded(overlay.closeOnOutsideTap)
                }
                SdkUtils.runOnMain(ViewActionRunnable(overlay.callbacks, 0))
            }
            1 -> {
                if (overlay.isAttachedToWindow) {
                    (InAppView2.cachedWebView?.get()?.context as? MutableContextWrapper)?.apply {
                        baseContext = overlay.context
                    }
                }
            }
            2 -> {
                overlay.badge.visibility = View.GONE
                overlay.dimView.animate().apply {
                    setDuration(250)
                    alpha(1f)
                }.start();
                if (overlay.campaign.showCloseButton) {
                    val closeButton = overlay.closeButton
                    // Starts fully transparent so alphaBy(1f) over 250 ms ends at full opacity, in
                    // step with the dim fade.
                    closeButton.alpha = 0f
                    closeButton.visibility = View.VISIBLE
                    closeButton.animate().apply {
                        setDuration(250)
                        alphaBy(1f)
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 hides the close button at once and fades the dim
                // layer out over 300 ms.
                overlay.closeButton.visibility = View.GONE
                overlay.dimView.animate().apply {
                    setDuration(300)
                    alpha(0f)
                }.start()
            }
        }
    }
}
