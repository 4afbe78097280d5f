/*
 * Writes the bitmap to the target option's path on the IO dispatcher and returns
 * PhotoUriHelper.writeBitmap's result. The continuation resumes synchronously within the block.
 */
package app.callbacks

import android.graphics.Bitmap
import app.core2.PhotoUriHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraCapturePresenter.saveBitmap(bitmap: Bitmap): Boolean =
    withContext(Dispatchers.IO) {
        val path = targetOption.path
        suspendCoroutine<Boolean> { continuation ->
            continuation.resume(PhotoUriHelper.writeBitmap(exifState.application, path, bitmap, true))
        }
    }
