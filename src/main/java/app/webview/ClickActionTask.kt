/*
 * Runs one deferred click or index callback, chosen by kind, so a single Runnable type can carry
 * several kinds of click target. Kind 0 handles an action-button click on an expanded InAppLayout:
 * it finds the action at index, records the click, opens the deep link and then collapses or
 * dismisses the layout. Kinds 1 to 4 pass index to a SideSheetBehavior, IndexCallback, IntConsumer
 * or j_2 target, and any other kind walks a set of DeviceSession objects. target must have the
 * type its kind expects, or the cast throws ClassCastException.
 */
package app.webview

import android.view.View
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.j_2
import app.analytics3.SdkUtils
import app.callback.IndexCallback
import app.core2.ActionDispatcher
import app.lifecycle.logger
import app.share.DeviceSession
import app.util.ImpressionTracker
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.function.IntConsumer
import org.json.JSONException

internal class ClickActionTask(
   private val index: Int,
   private val kind: Int,
   private val target: Any
) : Runnable {
   override fun run() {
      when (kind) {
         0 -> {
            with(this.target as InAppLayout) {
               // A click while the layout is collapsed is only logged, so nothing is tracked or
               // opened.
               if (this.expanded) {
                  run {
                     val campaign = this.campaign
                     val concat = campaign.content
                     val message = concat?.message
                     val action = message?.actionGroup
                     val actionItems = action?.actions
                     // A null anywhere from content down to actions leads to this log-only path,
                     // and the layout is not collapsed in that case.
                     if (actionItems == null) {
                        logger.debug("action button clicked but no actions")
                     } else {
                        // index is zero-based and must lie within actionItems, or the lookup
                        // throws.
                        logger.debug("action button clicked: %s", actionItems[index])
                        val url = actionItems[index].deepLink
                        val impressUrl = actionItems[index].impressUrl
                        // An empty deep link skips tracking and navigation but still falls through
                        // to the collapse below.
                        if (url.isNotEmpty()) {
                           val payload = concat?.qgPayload
                           // A payload that fails JSON conversion is logged and replaced by null,
                           // so the deep link still opens, just without extras.
                           val bundle = payload?.let {
                              try {
                                 SdkUtils.toBundle(it)
                              } catch (e: JSONException) {
                                 logger.errorWithCause(e, "Failed to convert qgPayload to bundle")
                                 null
                              }
                           }
                           val campaignId = campaign.notificationId
                           SdkUtils.setLastClickNotification(this.context, campaignId)
                           // The tracked position is one-based, so the first button (index 0) is
                           // reported as 1.
                           ImpressionTracker.trackClick(this.context, campaignId,
                              this@ClickActionTask.index + 1, impressUrl)
                           SdkUtils.openDeepLink(this.context, url, bundle)
                           // The layout is dismissed only when the campaign asks for it and is not
                           // persistent. After collapsing, the listener gets code 3, and the
                           // return skips the second collapse below.
                           if (campaign.dismissOnAction && !campaign.persistent) {
                              this.toggleExpanded(true)
                              ActionDispatcher.dismiss(this.actionListener, null, 3)
                              return@run
                           }
                        }
                        // Reached after a non-dismissing action or an empty link, so every click
                        // that found actions leaves the layout collapsed exactly once.
                        this.toggleExpanded(true)
                     }
                  }
               } else {
                  logger.debug("action button clicked but collapsed")
               }
            }
         }
         1 -> {
            with(this.target as SideSheetBehavior<*>) {
               // If o yields no view, c is not called.
               val sheetView = this.o.get() as View?
               sheetView?.let {
                  this.c(it, this@ClickActionTask.index, false)
               }
            }
         }
         2 -> (this.target as IndexCallback).onIndex(this.index)
         3 -> (this.target as IntConsumer).accept(this.index)
         4 -> (this.target as j_2).a(this.index)
         else -> {
            val set = this.target as LinkedHashSet<DeviceSession>
            for (session in set) {
               // Only index 5 does any work; with any other index the loop passes over every
               // session without effect.
               if (this.index == 5) {
                  val list = session.lock
                  // Synchronizing on session.lock makes the open check and the item walk a single
                  // critical section for all code that locks the same object.
                  synchronized(list) {
                     if (session.isOpen()) {
                        if (session.items != null) {
                           DeviceSession.notifyState()
                           val iterator = ((session.items as ArrayList<Q_2>).iterator() as Iterator<*>)
                           while (iterator.hasNext()) {
                              val item = iterator.next() as Q_2
                              item.a()
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

}
