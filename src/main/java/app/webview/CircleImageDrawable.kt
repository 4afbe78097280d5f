/*
 * Draws a bitmap as a circle, optionally over a drop shadow. The constructor center-crops the
 * image to a square, scales it to size pixels and wraps it in a clamped BitmapShader. draw then
 * fills an oval over the bounds last passed to onBoundsChange, so the shader paints the image into
 * that oval. Alpha, color filter, dither and bitmap filtering apply only to the image paint, never
 * to the shadow.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lanvoza.R

class CircleImageDrawable(
  context: Context,
  img: Bitmap,
  private val size: Int,
  private val showShadow: Boolean
) : Drawable() {

  private val imagePaint = Paint()
  private val shadowPaint = Paint()
  private val bounds = RectF()

  init {
    val shadowSizeRes = R.dimen.badge_shadow_size
    val shadowXOffsetRes = R.dimen.badge_shadow_x_offset
    val shadowYOffsetRes = R.dimen.badge_shadow_y_offset

    // Center-crop to the shorter side: a 200x100 image gives imageSize 100, imageX 50 and imageY
    // 0, so the middle 100x100 square is kept.
    val imageSize = minOf(img.width, img.height)
    val imageX = (img.width - imageSize) / 2
    val imageY = (img.height - imageSize) / 2
    val imageCrop = Bitmap.createBitmap(img, imageX, imageY, imageSize, imageSize)

    // Some of the resources are resolved without being used.
    context.resources.getDimension(R.dimen.badge_margin_start)
    context.resources.getDimension(R.dimen.badge_margin_top)
    context.resources.getDimension(R.dimen.badge_edge_margin)
    val shadowSize = context.resources.getDimension(shadowSizeRes)
    val shadowXOffset = context.resources.getDimension(shadowXOffsetRes)
    val shadowYOffset = context.resources.getDimension(shadowYOffsetRes)
    context.resources.getDimension(R.dimen.badge_icon_size_tablet)
    context.resources.getDimension(R.dimen.badge_icon_size_mobile)
    context.resources.getDimension(R.dimen.badge_icon_size)
    context.resources.getDimension(R.dimen.badge_corner_radius)
    context.resources.getDimension(R.dimen.badge_padding)

    val shadowColor = ContextCompat.getColor(context, R.color.shadow)

    // The shader has no matrix, so the bitmap lines up with the canvas origin; it fills the oval
    // when the bounds are size by size at the origin, and any area past it repeats the edge
    // pixels.
    val bitmap = Bitmap.createScaledBitmap(imageCrop, size, size, true)
    val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    imagePaint.isAntiAlias = true
    imagePaint.isDither = true
    imagePaint.shader = shader

    if (showShadow) {
      // A transparent fill means drawing the oval with this paint shows only its shadow layer.
      shadowPaint.color = Color.TRANSPARENT
      shadowPaint.setShadowLayer(shadowSize, shadowXOffset, shadowYOffset, shadowColor)
    }
  }

  override fun draw(canvas: Canvas) {
    // The shadow goes first so the image oval covers it.
    if (showShadow) {
      canvas.drawOval(bounds, shadowPaint)
    }
    canvas.drawOval(bounds, imagePaint)
  }

  override fun getIntrinsicHeight(): Int = size

  override fun getIntrinsicWidth(): Int = size

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  public override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    this.bounds.set(bounds)
  }

  /**
   * Redraws only on an actual change; setColorFilter below does not invalidate at all.
   */
  override fun setAlpha(alpha: Int) {
    if (this.imagePaint.alpha != alpha) {
      this.imagePaint.alpha = alpha
      invalidateSelf()
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    this.imagePaint.colorFilter = colorFilter
  }

  override fun setDither(dither: Boolean) {
    this.imagePaint.isDither = dither
    invalidateSelf()
  }

  override fun setFilterBitmap(filterBitmap: Boolean) {
    this.imagePaint.isFilterBitmap = filterBitmap
    invalidateSelf()
  }


}
