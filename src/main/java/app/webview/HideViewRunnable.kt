/*
 * Hides the view while keeping its layout space, and if dismissed, reports a close to the host's
 * listener when the user acted or the campaign sets closeOnHide.
 */
package app.webview

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.core2.ActionDispatcher

class HideViewRunnable(
  private val targetView: AppCompatImageView,
  private val dismissed: Boolean,
  private val fromUser: Boolean,
  private val host: ExpandableBadge
) : Runnable {

  override fun run() {
    this.targetView.visibility = View.INVISIBLE
    if (dismissed && (fromUser || host.campaign.closeOnHide)) {
      ActionDispatcher.notifyClose(host.actionListener, null, 3)
    }
  }

}
