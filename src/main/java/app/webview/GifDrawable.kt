/*
 * Plays a Movie as a Drawable, drawing frames straight onto the canvas until an alpha below 255 or
 * a color filter is set. Those settings build an offscreen frame bitmap and shader paint. draw
 * then renders each frame into that bitmap and paints the canvas through the paint, so the alpha
 * and filter apply. The buffer is dropped once both are cleared, and frames advance only after
 * startTime is set above zero.
 */
package app.webview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.SystemClock

class GifDrawable(private val movie: Movie) : Drawable() {
  val duration: Int = movie.duration()
  private var paint: Paint? = null
  private var frameBitmap: Bitmap? = null
  private var frameCanvas: Canvas? = null
  var startTime: Long = 0

  fun prepareFrameBuffer() {
    if (frameBitmap != null) return
    if (movie.width() <= 0 || movie.height() <= 0) return

    val buffer = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
    this.frameCanvas = Canvas(buffer)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shader = BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.shader = shader
    this.paint = paint
    this.frameBitmap = buffer
  }

  fun releaseFrameBuffer() {
    if (this.paint?.alpha == 255 && this.paint?.colorFilter == null) {
      this.frameCanvas = null
      this.paint = null
      this.frameBitmap = null
    }
  }

  override fun draw(canvas: Canvas) {
    if (startTime > 0L && duration > 0) {
      // Loops by elapsed time: with duration 1000 and 2500 ms since startTime, the movie is set to
      // 500.
      movie.setTime(((SystemClock.uptimeMillis() - startTime) % duration).toInt())
    }
    if (paint != null) {
      frameBitmap?.eraseColor(Color.TRANSPARENT)
      movie.draw(frameCanvas, 0f, 0f)
      canvas.drawPaint(paint!!)
    } else {
      movie.draw(canvas, 0f, 0f)
    }
  }

  override fun getAlpha(): Int = paint?.alpha ?: super.getAlpha()

  override fun getColorFilter(): ColorFilter? = paint?.colorFilter ?: super.getColorFilter()

  override fun getIntrinsicHeight(): Int = movie.height()

  override fun getIntrinsicWidth(): Int = movie.width()

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun setAlpha(alpha: Int) {
    // Alpha is stored before release so its 255 check can pass; below 255 the buffer must exist
    // first, or the paint is still null.
    if (alpha >= 255) {
      paint?.alpha = alpha
      releaseFrameBuffer()
    } else {
      prepareFrameBuffer()
      paint?.alpha = alpha
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    if (colorFilter == null) {
      paint?.colorFilter = null
      releaseFrameBuffer()
    } else {
      prepareFrameBuffer()
      paint?.colorFilter = colorFilter
    }
  }

}
