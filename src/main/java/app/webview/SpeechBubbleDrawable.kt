/*
 * Draws a speech bubble: a rounded body holding wrapped text, with a triangular arrow on the LEFT
 * or RIGHT edge. All sizing happens in the constructor. It measures the text, caps the width at
 * maxWidth, wraps the text in a StaticLayout to the space left after padding and the arrow strip,
 * derives the height, and builds the arrow path, mirrored for RIGHT. draw combines these
 * precomputed values with the bounds last given to onBoundsChange, while intrinsic width and
 * height report the computed bubble size.
 */
package app.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.lanvoza.R

class SpeechBubbleDrawable(
  context: Context,
  text: String,
  maxWidth: Float,
  private val direction: Side
) : Drawable() {

  private val borderPaint = Paint()

  private val shadowPaint = Paint()
  private val arrowPaint = Paint()

  private val bounds = RectF()
  private val textLayout: StaticLayout
  private val padding: Float
  private val cornerRadius: Float
  private val arrowWidth: Float
  private val bubbleWidth: Int
  private val bubbleHeight: Int
  private val arrowPath: Path = Path()

  init {
    val maxTipOffsetRes = R.dimen.badge_margin_start
    val paddingRes = R.dimen.bubble_padding
    val cornerRadiusRes = R.dimen.bubble_corner_radius
    val arrowSizeRes = R.dimen.bubble_arrow_size
    val arrowWidthRes = R.dimen.bubble_arrow_width
    val textSizeRes = R.dimen.bubble_text_size
    val shadowSizeRes = R.dimen.badge_shadow_size
    val shadowXOffsetRes = R.dimen.badge_shadow_x_offset
    val shadowYOffsetRes = R.dimen.badge_shadow_y_offset

    val textColorRes = R.color.bubble_text
    val bodyColorRes = R.color.bubble_body
    val shadowColorRes = R.color.shadow

    // Create paints.
    val textPaint = TextPaint()

    // Load the resources; some of them are resolved without being used.
    val maxTipOffset = context.resources.getDimension(maxTipOffsetRes)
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
    padding = context.resources.getDimension(paddingRes)
    cornerRadius = context.resources.getDimension(cornerRadiusRes)
    val arrowSize = context.resources.getDimension(arrowSizeRes)
    arrowWidth = context.resources.getDimension(arrowWidthRes)
    val textSize = context.resources.getDimension(textSizeRes)

    // Load the colors.
    val textColor = ContextCompat.getColor(context, textColorRes)
    val bodyColor = ContextCompat.getColor(context, bodyColorRes)
    val shadowColor = ContextCompat.getColor(context, shadowColorRes)

    // Setup the text paint.
    textPaint.isAntiAlias = true
    textPaint.color = textColor
    textPaint.textAlign = Paint.Align.LEFT
    textPaint.textSize = textSize

    // Calculate the bubble width.
    val measureWidth = textPaint.measureText(text)
    // One-line width is the text plus padding on both sides plus the arrow strip; text 200,
    // padding 10 and arrow width 12 give 232, which is kept unless maxWidth is smaller.
    val paddingWidth = 2 * padding + measureWidth + arrowWidth
    bubbleWidth = (if (paddingWidth <= maxWidth) paddingWidth else maxWidth).toInt()

    // Setup text layout.
    val textWidth = bubbleWidth - arrowWidth.toInt() - padding.toInt() * 2
    textLayout = StaticLayout(
        text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL,
        1f, 0f,
        false
    )

    // Calculate the bubble height.
    bubbleHeight = textLayout.height + padding.toInt() * 2

    // Prepare the border paint
    borderPaint.isAntiAlias = true
    borderPaint.isDither = true
    borderPaint.color = bodyColor

    // Prepare the shadow paint
    shadowPaint.isAntiAlias = true
    shadowPaint.isDither = true
    // The shadow paint fills with the body color, so one drawRoundRect paints the body and casts
    // its shadow.
    shadowPaint.color = bodyColor
    shadowPaint.setShadowLayer(shadowSize, shadowXOffset, shadowYOffset, shadowColor)

    // Fill plus a 4 px stroke grows the triangle by 2 px on every edge.
    arrowPaint.strokeWidth = 4f
    arrowPaint.color = bodyColor
    arrowPaint.style = Paint.Style.FILL_AND_STROKE
    arrowPaint.isAntiAlias = true
    arrowPaint.setShadowLayer(shadowSize, shadowXOffset, shadowYOffset, shadowColor)

    // Calculate the path.
    val arrowTip = minOf(bubbleHeight / 2f, maxTipOffset / 2f)
    // For LEFT the tip is at x 0 and the base at x arrowSize, spanning arrowSize vertically and
    // centered on the tip.
    var arrowPoints = arrayOf(
        Pair(0f, arrowTip),
        Pair(arrowSize, arrowTip - arrowSize / 2),
        Pair(arrowSize, arrowTip + arrowSize / 2)
    )
    // RIGHT mirrors each x about the bubble width, so the tip at x 0 moves to bubbleWidth.
    if (direction != Side.LEFT) {
      val mirrorPoints = ArrayList<Pair<Float, Float>>()
      for (i in 0..2) {
        val mirrorPoint = arrowPoints[i]
        mirrorPoints.add(Pair(bubbleWidth - mirrorPoint.first, mirrorPoint.second))
      }
      arrowPoints = mirrorPoints.toTypedArray()
    }
    arrowPath.fillType = Path.FillType.EVEN_ODD
    // Starts at the third point and visits all three, ending where it began.
    arrowPath.moveTo(arrowPoints[2].first, arrowPoints[2].second)
    for (i in 0..2) {
      arrowPath.lineTo(arrowPoints[i].first, arrowPoints[i].second)
    }
    arrowPath.close()
  }

  /**
   * Layers are drawn in order: the shadowed body, then the shadowed arrow, then the body again
   * without a shadow so the arrow's shadow does not show over it, and finally the text.
   */
  override fun draw(canvas: Canvas) {
    val bubble = when (direction) {
      // The body leaves an arrowWidth strip of the bounds free on the arrow's side.
      Side.LEFT -> RectF(bounds.left + arrowWidth, bounds.top, bounds.right, bounds.bottom)
      Side.RIGHT -> RectF(bounds.left, bounds.top, bounds.right - arrowWidth, bounds.bottom)
    }

    // Draw bubble shadow.
    canvas.drawRoundRect(bubble, cornerRadius, cornerRadius, shadowPaint)

    // Draw bubble arrow.
    canvas.drawPath(arrowPath, arrowPaint)

    // Draw bubble border.
    canvas.drawRoundRect(bubble, cornerRadius, cornerRadius, borderPaint)

    // Draw bubble body.
    canvas.save()
    // Text starts one padding inside the body; on LEFT it also skips the arrow strip.
    val translate = when (direction) {
      Side.LEFT -> padding + arrowWidth
      Side.RIGHT -> padding
    }
    canvas.translate(translate, padding)
    textLayout.draw(canvas)
    canvas.restore()
  }

  override fun getIntrinsicHeight(): Int = bubbleHeight

  override fun getIntrinsicWidth(): Int = bubbleWidth

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  public override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    this.bounds.set(bounds)
  }

  /**
   * Only the shadow paint takes alpha, color filter, dither and bitmap filtering; the border,
   * arrow and text paints keep their own settings.
   */
  override fun setAlpha(alpha: Int) {
    if (this.shadowPaint.alpha != alpha) {
      this.shadowPaint.alpha = alpha
      invalidateSelf()
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    this.shadowPaint.colorFilter = colorFilter
  }

  override fun setDither(dither: Boolean) {
    this.shadowPaint.isDither = dither
    invalidateSelf()
  }

  override fun setFilterBitmap(filterBitmap: Boolean) {
    this.shadowPaint.isFilterBitmap = filterBitmap
    invalidateSelf()
  }

}
