/*
 * Holds the state for drawing one animated badge image into a GifView: the decoded drawable, the
 * view and drawable sizes, and the scale and offsets derived from them. LoadGifTask fills viewRef,
 * diameter, drawable and drawable size, then calls computeLayout and then startAnimation. That
 * order matters because the layout needs the sizes and the start needs the drawable. computeLayout
 * also builds an offscreen bitmap, a canvas and two paints when a diameter is set. startAnimation
 * does nothing while started is false.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import app.graphics.AnimatedDrawableCompat
import app.lifecycle.Logger2.logger
import app.payment.transaction.AnimationTask
import com.lanvoza.R
import androidx.core.content.ContextCompat
import com.minevel.aiqua.sdk.inapp.ui.GifView
import java.lang.ref.WeakReference

/**
 * gif image player (animation player) implementation
 */
class GifPlayer {
   /**
    * Gates startAnimation: while this is false, loading still finishes but no animation begins.
    */
   var started = false
   /**
    * Held weakly, so the player does not keep its view reachable after the view is dropped
    * elsewhere.
    */
   var viewRef: WeakReference<GifView>? = null

   var drawableWidth = 0
   var drawableHeight = 0
   var viewWidth = 0
   var viewHeight = 0

   var scale = 0f
   var offsetX = 0f
   var offsetY = 0f
   /**
    * Badge size in pixels. A value of zero or less skips creating the offscreen bitmap and the
    * paints.
    */
   var diameter = 0
   var drawable: Drawable? = null
   var bitmap: Bitmap? = null
   var canvas: Canvas? = null
   var shaderPaint: Paint? = null
   var shadowPaint: Paint? = null


   val animationTask = AnimationTask(this, 5)


   fun computeLayout(context: Context) {
      // If any of the four sizes is zero, scale and offsets are reset to zero rather than dividing
      // by zero.
      if (this.viewWidth == 0 || this.viewHeight == 0 ||
         this.drawableWidth == 0 || this.drawableHeight == 0
      ) {
         this.scale = 0f
         this.offsetX = 0f
         this.offsetY = 0f
      } else {
         // compute scale to fit base on center-crop style
         val scaleW: Float = Math.min(
            (this.drawableWidth.toFloat() / this.viewWidth.toFloat()),
            (this.drawableHeight.toFloat() / this.viewHeight.toFloat())
         )

         // final scale
         this.scale = (1.0f / scaleW)

         // calculate top-left offset for draw
         this.offsetX = (this.viewWidth - this.drawableWidth * this.scale) / 2.0f
         // Negative offsets mean cropping. For a 200x100 drawable in a 100x100 view the ratios are
         // 2 and 1, so scale becomes 1, offsetX is (100 - 200) / 2 = -50 and offsetY is 0, and 50
         // px are cut from each side.
         this.offsetY = (this.viewHeight - this.drawableHeight * this.scale) / 2.0f

         logger.debug("draw information: %f, %fx%f, %dx%d, %dx%d", this.scale,
            this.offsetX, this.offsetY, this.viewWidth, this.viewHeight,
            this.drawableWidth, this.drawableHeight)

         if (this.diameter > 0) {
            // The bitmap takes the view's size, not the diameter. The canvas draws into it and the
            // shader paints from it, so both share the same pixels.
            val bitmap = Bitmap.createBitmap(
               this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888)
            val borderWidth = context.resources.getDimension(R.dimen.w_1dp)
            val borderWidth2vx = context.resources.getDimension(R.dimen.w_2vx)
            val shadowPadding = context.resources.getDimension(R.dimen.shadow_padding)
            val shadowRadius = context.resources.getDimension(R.dimen.sr_4vx)
            val shadowX = context.resources.getDimension(R.dimen.sx_3vx)
            val shadowY = context.resources.getDimension(R.dimen.sy_4vx)
            val sizeTablet = context.resources.getDimension(R.dimen.w_56dp)
            val sizeMobile = context.resources.getDimension(R.dimen.w_48dp)
            val sizeEdge = context.resources.getDimension(R.dimen.w_10dp)
            val rptr = context.resources.getDimension(R.dimen.r_28sptr)
            val rlap = context.resources.getDimension(R.dimen.r_26sptr)
            this.canvas = Canvas(bitmap)
            this.shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
               // With CLAMP, edge pixels are stretched rather than tiled wherever a painted shape
               // extends past the bitmap.
               shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            this.shadowPaint = Paint().apply {
               // The paint's own color is fully transparent (0), so what it draws shows only
               // through its shadow layer.
               color = 0
               setShadowLayer(shadowRadius, shadowX, shadowY, ContextCompat.getColor(context, R.color.shadow))
            }
            logger.debug("diameter: %d, %f, %f, %f", this.diameter, shadowRadius, shadowX, shadowY)
            this.bitmap = bitmap
         }
      }
   }

   fun startAnimation() {
      // Returns without effect until started is true, so a later call is needed to begin the
      // animation.
      if (!this.started) {
         return
      }
      val drawable = this.drawable
      when (drawable) {
         is GifDrawable -> {
            logger.debug("start: %d", drawable.duration)
            drawable.startTime = SystemClock.uptimeMillis()
         }
         else -> {
            // AnimatedImageDrawable exists only from API 28 (P), so the version check guards the
            // type check. On older versions, or for any other drawable, nothing starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable is AnimatedImageDrawable) {
               drawable.also { AnimatedDrawableCompat.prepare(it) }.start()
            }
         }
      }
   }

}
