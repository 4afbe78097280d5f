/*
 * Helpers for texture matrices and drawables: two functions edit an OpenGL 4x4 matrix in place
 * around the middle of the unit square, and two prepare a Drawable by drawing it into a bitmap of
 * a given size and applying an optional tint.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.opengl.Matrix
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The steps are translate, rotate about z, then translate back, so the rotation pivots on (0.5,
 * 0.5): that point stays fixed, while (0, 0) rotated 90 degrees lands on (1, 0).
 */
internal fun rotateAroundCenter(mtx: FloatArray, angle: Float) {
    Matrix.translateM(mtx, 0, 0.5f, 0.5f, 0.0f)
    Matrix.rotateM(mtx, 0, angle, 0.0f, 0.0f, 1.0f)
    Matrix.translateM(mtx, 0, -0.5f, -0.5f, 0.0f)
}
/**
 * The same translate-scale-translate sequence with a y scale of -1 maps y to 1 - y, for example 0
 * to 1 and 0.25 to 0.75.
 */
internal fun flipVertical(mtx: FloatArray) {
    Matrix.translateM(mtx, 0, 0.0f, 0.5f, 0.0f)
    Matrix.scaleM(mtx, 0, 1.0f, -1.0f, 1.0f)
    Matrix.translateM(mtx, 0, -0.0f, -0.5f, 0.0f)
}
/**
 * A bitmap is made only when both sizes are given; otherwise the same drawable is returned.
 * Drawing also changes the original drawable's bounds to the new size.
 */
internal fun Drawable.rasterize(context: Context, width: Int?, height: Int?): Drawable {
    var rasterized: Drawable = this
    if (width != null && height != null) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, width, height)
        this.draw(canvas)
        rasterized = BitmapDrawable(context.resources, bitmap)
    }
    return rasterized
}
internal fun Drawable.tintDrawable(tintColor: Int?) {
    tintColor?.let {
        DrawableCompat.setTintList(this, ColorStateList.valueOf(it))
    }
}
