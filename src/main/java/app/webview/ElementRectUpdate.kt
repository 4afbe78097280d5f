/*
 * Applies one element layout change from the page to the web view's rectangle map on the main
 * thread, turning origin plus size into a RectF.
 */
package app.webview

import android.graphics.RectF
import app.lifecycle.Logger2

internal class ElementRectUpdate(
    private val add: Boolean,
    private val elementId: String,
    private val left: Float,
    private val top: Float,
    private val width: Int,
    private val height: Int,
    private val webView: AppWebView
) : Runnable {
    override fun run() {
        if (add) {
            Logger2.logger.debug("element (add): %s, (%f, %f), %dx%d", elementId, left, top, width, height)
            // Adding an existing id replaces its bounds; left 10, top 20, 100x50 stores
            // 10,20,110,70.
            webView.elementRects[elementId] = RectF(left, top, left + width, top + height)
        } else {
            Logger2.logger.debug("element (remove): %s, (%f, %f), %dx%d", elementId, left, top, width, height)
            // Removal uses only the id; the coordinates are just logged.
            webView.elementRects.remove(elementId)
        }
    }
}
