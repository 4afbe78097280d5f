/*
 * Every method here locks on this object, so loads, removals and lookups run one at a time.
 * loadBitmap and removeBitmap forward to the shared LogSink(21) instance, while getBitmapForUrl
 * calls LogSink's static getBitmap instead of the delegate.
 */
package app.bitmap2

import android.content.Context
import android.graphics.Bitmap
import app.cache.DiskCache
import app.log.LogSink

// Synchronized static entry points for loading and removing bitmaps.
object BitmapFacade {
    @JvmField
    val delegate: LogSink = LogSink(21)

    @JvmField
    var sharedCache: DiskCache? = null

    @JvmStatic
    @Synchronized
    fun loadBitmap(
        context: android.content.Context,
        url: String,
        radius: Float?
    ): android.graphics.Bitmap? {
        // The radius is passed through unchanged and may be null.
        return delegate.loadBitmap(context, url, radius)
    }

    @Synchronized
    @JvmStatic
    fun removeBitmap(context: android.content.Context, url: String) {
        return delegate.removeBitmap(context, url)
    }

    @JvmStatic
    @Synchronized
    fun getBitmapForUrl(context: android.content.Context, url: String): android.graphics.Bitmap? {
        return LogSink.getBitmap(context, url)
    }
}
