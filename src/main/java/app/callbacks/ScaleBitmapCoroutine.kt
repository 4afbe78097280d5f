/*
 * Resizes a bitmap to targetSize pixels wide, keeping its aspect ratio, and returns it unchanged
 * when targetSize is zero or negative.
 */
package app.callbacks

import android.graphics.Bitmap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraCapturePresenter.scaleBitmap(bitmap: Bitmap): Bitmap =
    withContext(Dispatchers.Default) {
        suspendCoroutine<Bitmap> { continuation ->
            val scaledWidth = targetSize
            if (scaledWidth > 0) {
                // Integer math truncates, so a 4000x3000 bitmap with targetSize 1080 gets a height
                // of 3000*1080/4000 = 810.
                val scaledHeight = bitmap.height * scaledWidth / bitmap.width
                val scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
                // The input is recycled, so callers must not use it afterwards.
                bitmap.recycle()
                continuation.resume(scaled)
            } else {
                continuation.resume(bitmap)
            }
        }
    }
