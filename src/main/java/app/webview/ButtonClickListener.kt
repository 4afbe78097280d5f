/*
 * Maps a click to one of three actions on the owning ExpandableBadge, chosen by the action code
 * fixed at construction.
 */
package app.webview

import android.view.View
import app.core2.ActionDispatcher
import app.util.ImpressionTracker

class ButtonClickListener(private val owner: ExpandableBadge, private val action: Int) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        val b = owner
        ActionDispatcher.notifyClose(b.actionListener, null, 3)
      }
      1 -> {
        val b = owner
        b.slideMessages(true, false)
      }
      else -> {
        val b = owner
        ImpressionTracker.trackClick(b.context, b.campaign)
        // The second flag is true only when the campaign has a non-empty link and closeOnClick is
        // set.
        b.slideMessages(true, b.campaign.link.isNotEmpty() && b.campaign.closeOnClick)
      }
    }
  }

}
