/*
 * Carries a window size to the main thread for one of two targets: kind 0 stores it on an
 * AppWebView, kind 1 on a WindowLayoutController. The public constructors pair each kind with its
 * target type, so the cast in run always matches.
 */
package app.webview

import app.lifecycle.Logger2
import app.task.WindowLayoutController

internal class WindowSizeUpdate private constructor(
    private val kind: Int,
    private val width: Int,
    private val height: Int,
    private val target: Any
) : Runnable {
    constructor(width: Int, height: Int, target: AppWebView) : this(0, width, height, target)

    constructor(target: WindowLayoutController, width: Int, height: Int) : this(
        1,
        width,
        height,
        target
    )

    override fun run() {
        when (kind) {
            0 -> {
                val webView = target as AppWebView
                Logger2.logger.debug("window size: %dx%d", width, height)
                webView.windowWidth = width
                webView.windowHeight = height
            }
            else -> {
                // Only changed dimensions are written, and updateLayout runs once if either
                // changed: going from 360x640 to 360x700 sets the height and lays out once, while
                // an unchanged size skips it.
                var changed = false
                val layoutCtrl = target as WindowLayoutController
                if (layoutCtrl.windowWidth != width) {
                    layoutCtrl.windowWidth = width
                    changed = true
                }
                if (layoutCtrl.windowHeight != height) {
                    layoutCtrl.windowHeight = height
                    changed = true
                }
                if (changed) {
                    layoutCtrl.updateLayout()
                }
            }
        }
    }
}
