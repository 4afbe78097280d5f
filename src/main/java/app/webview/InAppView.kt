/*
 * Base layout for in-app views that owns a badge GifView and loads its icon. setBadgeView checks
 * the campaign's icon URL, attaches a GifPlayer to the badge on first use and starts an
 * asynchronous load. Success and failure are reported through TaskRunnable callbacks, and a
 * failure reaches actionListener as an error. The touch listener is attached at once, before the
 * image finishes loading.
 */
package app.webview

import android.content.Context
import android.widget.RelativeLayout
import app.analytics3.CampaignError
import app.dispatch3.TaskRunnable
import app.lifecycle.logger
import com.minevel.aiqua.sdk.inapp.e_2
import com.minevel.aiqua.sdk.inapp.ui.GifView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base View class for all In-App View
 */
abstract class InAppView(
   context: Context,
   val campaign: Campaign,
   var direction: ArrowDirection,
   val actionListener: BadgeView,
   val dragListener: BadgeView
) : RelativeLayout(context) {
   abstract val badgeView: GifView


   val dimension: DataBlockHolder = DataBlockHolder(context)
   val notificationId: Long = campaign.notificationId

   var dragging: Boolean = false
   var dragStartX: Float = 0f
   var dragStartY: Float = 0f

   @Throws(e_2::class)
   fun setBadgeView(campaign: Campaign) {
      val iconUrl = campaign.iconUrl
      // The literal string "null" is rejected just like an empty URL. Both throw before any
      // player, load or touch listener is set up.
      if (iconUrl.isEmpty() || iconUrl == "null") {
         throw e_2(CampaignError.INVALID_CAMPAIGN_ICON.code)
      }
      val badgeView = this.badgeView
      // The badge size is truncated to whole pixels and becomes the player's diameter.
      val diameter = this.dimension.badgeSize.toInt()
      val errorCallback = Runnable { notifyInvalidCampaign(this) }
      // the player is created once per badge view and reused afterwards
      if (badgeView.a == null) {
         val player = GifPlayer()
         badgeView.a = player
         logger.debug("create player: %s, %d", player, diameter)
      }
      val player = badgeView.a
      if (player != null) {
         val context = badgeView.context
         val onLoaded = TaskRunnable(badgeView, 10)
         val onFailed = TaskRunnable(errorCallback, 11)
         // The load starts on the main thread; LoadGifTask moves the decoding onto the IO
         // dispatcher itself.
         CoroutineScope(Dispatchers.Main).launch {
            LoadGifTask(iconUrl, diameter, player, badgeView, context, onLoaded, onFailed).run()
         }
      }
      this.badgeView.setOnTouchListener(BadgeTouchListener(this, 0))
   }

   companion object {
      private fun notifyInvalidCampaign(instance: InAppView) {
         // Reports the same invalid-icon error code that the up-front URL check throws.
         instance.actionListener.onActionError(
            e_2(CampaignError.INVALID_CAMPAIGN_ICON.code)
         )
      }
   }
}
