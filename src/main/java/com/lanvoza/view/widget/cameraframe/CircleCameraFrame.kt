/*
 * Draws a dimmed overlay on top of the frame's children, with a clear circle in the middle
 * outlined by a thin white ring. The overlay is painted once into an off-screen bitmap on the
 * first dispatchDraw and reused on later draws. onLayout drops the bitmap so the next draw
 * rebuilds it at the current size.
 */
package com.lanvoza.view.widget.cameraframe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import app.parkinglot.AspectRatioFrameLayout
import androidx.core.content.ContextCompat
import com.lanvoza.R

class CircleCameraFrame(context: Context, attrs: AttributeSet?) : AspectRatioFrameLayout(context, attrs) {
    /**
     * Holds the rendered overlay; null means the next dispatchDraw must rebuild it.
     */
    var cachedBitmap: Bitmap? = null

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the overlay bitmap lands on top of them.
        super.dispatchDraw(canvas)

        if (cachedBitmap == null) {
            // createBitmap throws IllegalArgumentException for a zero width or height, so this
            // needs a laid-out, non-empty view.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val cacheCanvas = Canvas(bitmap)
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, R.color.camera_frame_dim)
                cacheCanvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), this)
                // Punch a transparent circle out of the dimmed overlay
                color = Color.TRANSPARENT
                // SRC_OUT keeps the source only where the destination is empty, so a transparent
                // source makes every pixel the circle covers fully transparent and clears the dim
                // there.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

                val cx = width / 2
                val cy = height / 2
                // The radius is half the shorter side minus 24dp, using integer division: a
                // 1080x1440 view at density 3 gives 540 - 72 = 468 px.
                val radius = (width.coerceAtMost(height)) / 2 -
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
                cacheCanvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), this)

                // A separate paint with no xfermode draws the 1dp white ring on the edge of the
                // cleared circle.
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, android.R.color.white)
                    strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
                    style = Paint.Style.STROKE
                    cacheCanvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), this)
                }
            }
            cachedBitmap = bitmap
        }
        canvas.drawBitmap(cachedBitmap as Bitmap, 0f, 0f, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on every layout pass, changed or not, so the overlay always matches the latest
        // size.
        cachedBitmap = null
    }
}
