/*
 * Draws a dimmed overlay on top of the frame's children, with a clear rounded rectangle inset from
 * the edges. As with the circular frame, the overlay is painted once into a cached bitmap in
 * dispatchDraw and reused on later draws. Every layout pass discards the bitmap so that it is
 * rebuilt at the current size.
 */
package com.lanvoza.view.widget.cameraframe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import app.parkinglot.AspectRatioFrameLayout
import androidx.core.content.ContextCompat
import com.lanvoza.R

class RectangleCameraFrame(context: Context, attrs: AttributeSet?) : AspectRatioFrameLayout(context, attrs) {
    var cachedBitmap: Bitmap? = null

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // A null cache means this is the first draw or a layout has happened since the last one.
        if (cachedBitmap == null) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val cacheCanvas = Canvas(bitmap)
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, R.color.camera_frame_dim)
                cacheCanvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), this)
                // Punch a transparent rounded rectangle out of the dimmed overlay
                color = Color.TRANSPARENT
                // With SRC_OUT and a transparent colour, the area the path covers becomes fully
                // transparent, cutting the hole in the dim layer.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

                val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
                val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)

                // The rectangle is inset 16dp left and right and 32dp top and bottom: a 1000x600
                // view at density 2 spans (32, 64) to (968, 536).
                val rectF = RectF(0f + horizontalPadding, 0f + verticalPadding, width - horizontalPadding, height - verticalPadding)

                // The corner radius is in raw pixels and is not scaled by screen density.
                val corner = 10f
                var path = Path()
                // The eight floats are an x and a y radius for each of the four corners, all set
                // to the same corner value.
                path.addRoundRect(rectF, FloatArray(8) {
                    corner
                }, Path.Direction.CW)
                cacheCanvas.drawPath(path, this)
            }
            cachedBitmap = bitmap
        }
        canvas.drawBitmap(cachedBitmap as Bitmap, 0f, 0f, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The cache is cleared on every layout, so a resized frame never reuses a bitmap of the
        // old size.
        cachedBitmap = null
    }
}
