/*
 * Loads an image URL into a GifPlayer and reports the outcome. It records the view and diameter on
 * the player and then decodes on the IO dispatcher through LoadDrawableTask. Back on the caller's
 * dispatcher it stores the drawable and its intrinsic size and computes the layout. It then either
 * starts the animation and runs onLoaded, or runs onFailed.
 */
package app.webview

import android.content.Context
import android.graphics.drawable.Drawable
import app.lifecycle.Logger2.logger
import com.minevel.aiqua.sdk.inapp.ui.GifView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadGifTask(
   private val url: String,
   private val frameIndex: Int,
   private val player: GifPlayer,
   private val view: GifView,
   private val context: Context,
   private val onLoaded: Runnable,
   private val onFailed: Runnable
) {
   suspend fun run() {
      logger.debug("load: %s, %d", url, frameIndex)
      this.player.viewRef = WeakReference(this.view)
      this.player.diameter = this.frameIndex
      // The holder carries the result out of the IO block and stays null when decoding produced
      // nothing.
      val drawableHolder = Ref.ObjectRef<Drawable?>()
      withContext(Dispatchers.IO) {
         LoadDrawableTask(context, url, drawableHolder, player).run()
      }
      this.player.drawable = drawableHolder.element
      drawableHolder.element?.let { drawable ->
         this.player.drawableWidth = drawable.intrinsicWidth
         this.player.drawableHeight = drawable.intrinsicHeight
         // Bounds are set to the intrinsic size, so the drawable's own extent matches the
         // drawableWidth and drawableHeight that computeLayout scales from.
         drawable.setBounds(0, 0, this.player.drawableWidth, this.player.drawableHeight)
      }
      this.player.computeLayout(context)
      if (this.player.drawable != null) {
         logger.debug("load url success: %b, %s, %s",
            this.player.started, this.player.drawable, url)
         this.player.startAnimation()

         // Invoke the success callback
         this.onLoaded.run()

      } else {
         logger.debug("load url failed: %s", url)

         // Invoke the failure callback
         this.onFailed.run()
      }
   }
}
