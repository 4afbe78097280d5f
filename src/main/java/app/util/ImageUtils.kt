/*
 * Turns drawables and app icons into bitmaps and shrinks bitmaps to a size limit, logging failures
 * through Logger2 and returning null or the original instead of throwing. getSmallNotificationIcon
 * looks up ic_notification, first as a drawable and then as a mipmap, renders it with toBitmap,
 * and falls back to getAppIconBitmap.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Logger2
import kotlin.math.roundToInt

/**
 * Scales so the longer side equals limit and keeps the aspect ratio; for example, 2000x1000 at
 * limit 500 becomes 500x250, and 800x1200 becomes 333x500 after rounding 333.33.
 */
fun Bitmap?.resizeBitmap(limit: Int): Bitmap? {
    if (this == null) return null
    val oldWidth = width.toFloat()
    val oldHeight = height.toFloat()
    val lowerLimit = limit.toFloat()
    // Only shrinks, so a bitmap within the limit on both sides, such as 400x300 at 500, is
    // returned as is.
    if (oldHeight > lowerLimit || oldWidth > lowerLimit) {
        val newWidth: Float
        val newHeight: Float
        // Square bitmaps take the else branch and become limit by limit.
        if (oldHeight > oldWidth) {
            newWidth = lowerLimit * oldWidth / oldHeight
            newHeight = lowerLimit
        } else {
            newWidth = lowerLimit
            newHeight = lowerLimit * oldHeight / oldWidth
        }
        try {
            val resizedBitmap =
                Bitmap.createScaledBitmap(this, newWidth.roundToInt(), newHeight.roundToInt(), true)
            Logger2.debug("resize image: %.2fx%.2f -> %.2fx%.2f, %d", oldWidth, oldHeight, newWidth, newHeight, limit)
            return resizedBitmap
        } catch (t: Throwable) {
            // After logging, control falls through and the unscaled bitmap is returned.
            Logger2.exception(t, "resize image failed: %s, %d", this, limit)
        }
    }
    return this
}

/**
 * The bitmap size comes from the intrinsic dimensions; a drawable without one reports -1,
 * createBitmap throws, and the catch returns null.
 */
fun Drawable.toBitmap(hasAdaptiveIconBackground: Boolean): Bitmap? {
    return try {
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { canvas ->
            setBounds(0, 0, canvas.width, canvas.height)
            // Adaptive icons are drawn layer by layer; the background is drawn only when asked
            // for, so the default leaves the foreground over transparent pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this is AdaptiveIconDrawable) {
                if (hasAdaptiveIconBackground) {
                    background.draw(canvas)
                }
                foreground.draw(canvas)
            } else {
                draw(canvas)
            }
        }
        bitmap
    } catch (t: Throwable) {
        Logger2.exception(t, "get bitmap from drawable failed")
        null
    }
}

fun Context.getAppIconBitmap(hasAdaptiveIconBackground: Boolean = false): Bitmap? {
    // An icon id of 0 means the application declares no icon, so PackageManager is not queried.
    return if (applicationInfo.icon == 0) {
        null
    } else {
        packageManager.getApplicationIcon(packageName)
            .toBitmap(hasAdaptiveIconBackground)
    }
}

fun Context.getDrawableResourceId(resourceName: String): Int {
    // getIdentifier returns 0 when no drawable of that name exists.
    return resources.getIdentifier(resourceName, "drawable", packageName)
}

fun Context.getSmallNotificationIcon(): Bitmap? {
    var smallNotificationIconResId = getDrawableResourceId("ic_notification")
    val oldSmallNotificationIconResId = resources.getIdentifier("ic_notification", "mipmap", packageName)
    // The drawable wins when both exist; the mipmap is used only when no drawable is found.
    if (smallNotificationIconResId == 0 && oldSmallNotificationIconResId != 0) {
        smallNotificationIconResId = oldSmallNotificationIconResId
    }
    val smallNotificationIconBitmap = if (smallNotificationIconResId != 0) {
        ResourcesCompat.getDrawable(resources, smallNotificationIconResId, null)?.toBitmap(hasAdaptiveIconBackground = false)
    } else {
        null
    }
    // apply hands back the same value, so a null still reaches the caller after the error is
    // logged.
    return smallNotificationIconBitmap ?: getAppIconBitmap().apply {
        if (this == null) {
            Logger2.error("Failed to get small notification icon since app icon and ic_notification don't exist")
        }
    }
}
