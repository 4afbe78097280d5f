/*
 * Click handler for an InAppView2 where kind 0 marks taps on the overlay and any other kind the
 * close button; both collapse through toggleExpanded(true), but only while expanded, and otherwise
 * just log.
 */
package app.webview

import android.view.View
import app.lifecycle.Logger2

internal class OverlayClickListener(
    private val overlay: InAppView2, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (overlay.expanded) {
                    Logger2.logger.debug("close (overlay clicked)")
                    overlay.toggleExpanded(true)
                } else {
                    Logger2.logger.debug("close (overlay clicked) but collapsed")
                }
            }
            else -> {
                if (overlay.expanded) {
                    Logger2.logger.debug("close (close button clicked)")
                    overlay.toggleExpanded(true)
                } else {
                    Logger2.logger.debug("close (close button clicked) but collapsed")
                }
            }
        }
    }
}
