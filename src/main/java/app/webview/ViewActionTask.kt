/*
 * Runs one UI step on an InAppLayout, chosen by taskType: showing the badge and applying a
 * deferred toggle, rebinding the cached web view's context, fading the overlay in or out, or
 * hiding the overlay and the web view. Any other type collapses the layout if it is expanded.
 */
package app.webview

import android.content.MutableContextWrapper
import android.view.View
import app.lifecycle.logger

internal class ViewActionTask(
   private val inAppLayout: InAppLayout,
   private val taskType: Int
) : Runnable {
   override fun run() {
      when (taskType) {
         0 -> {
            with(this.inAppLayout) {
               badge.visibility = View.VISIBLE
               // pendingToggle is cleared before toggling, so a deferred toggle is applied only
               // once.
               if (this.pendingToggle) {
                  this.pendingToggle = false
                  this.toggleExpanded(this.closable)
               }
            }
         }
         1 -> {
            // The wrapper is pointed at this layout's context only while the layout is attached.
            // If the reference, the view or the wrapper is missing, nothing changes.
            if (this.inAppLayout.isAttachedToWindow) {
               (InAppLayout.cachedWebView?.get()?.context as? MutableContextWrapper)?.baseContext =
                  this.inAppLayout.context
            }
         }
         2 -> {
            this.inAppLayout.overlay.animate().apply {
               // The fade-in takes 250 ms; the matching fade-out below takes 300 ms.
               duration = 250
               alpha(1.0f)
            }.start()
         }
         3 -> {
            this.inAppLayout.overlay.animate().apply {
               duration = 300
               alpha(0.0f)
            }.start()
         }
         4 -> {
            with(this.inAppLayout) {
               badge.visibility = View.VISIBLE
               overlay.visibility = View.GONE
               InAppLayout.cachedWebView?.get()?.visibility = View.GONE
            }
         }
         else -> {
            if (this.inAppLayout.expanded) {
               logger.debug("onClose")
               this.inAppLayout.toggleExpanded(true)
            } else {
               logger.debug("onClose but collapsed")
            }
         }
      }
   }

}
