/*
 * Loads images through Glide and is also the app's ImageLoader. registerComponents routes Glide's
 * URL fetches through OkHttp. loadBitmap and loadBitmapFromUri block the calling thread until a
 * decoded Bitmap is ready, using the Context held by the class. displayImage runs asynchronously
 * into an ImageView with a circular crop.
 */
package com.lanvoza.model

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import app.core.ImageLoader
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.InputStream
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ImageLoaderImpl(val context: Context) : AppGlideModule(), ImageLoader {

    /**
     * Replaces the GlideUrl-to-InputStream loader so network reads go through a new OkHttpClient
     * with default builder settings.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry
            .replace(
                GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(
                    OkHttpClient.Builder().build()
                )
            )
    }

    /**
     * Both sizes must be positive for the dp-to-pixel override to apply; otherwise Glide decodes
     * at its own default size. Call this off the main thread, since get() blocks until the load
     * finishes or fails.
     */
    fun loadBitmap(
        widthDp: Int,
        heightDp: Int,
        url: String?
    ): Bitmap? {
        var request = Glide.with(context)
            .asBitmap()
            .load(url)
        if (widthDp > 0 && heightDp > 0) {
            // toInt() truncates the fraction, so 33 dp at density 2.625 gives 86.625, which
            // becomes 86 px.
            val widthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, widthDp.toFloat(),
                context.resources.displayMetrics
            ).toInt()

            val heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightDp.toFloat(),
                context.resources.displayMetrics
            ).toInt()

            request = request.apply(
                RequestOptions().override(widthPx, heightPx)
            )
        }
        // Loads synchronously; get() blocks until the bitmap is ready
        val target = request.submit()
        return target.get()
    }

    /**
     * Uses the context argument rather than the field, so the request follows that caller's
     * lifecycle. CenterCrop first fills a square, then CircleCrop masks it to a circle.
     */
    fun displayImage(context: Context, url: String?, imageView: ImageView,
                     errorDrawableRes: Int) {
        Glide
            .with(context)
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errorDrawableRes)
            .transform(CenterCrop(), CircleCrop())
            .into(imageView)
    }

    fun loadBitmapFromUri(
        uri: Uri,
        widthPx: Int,
        heightPx: Int
    ): Bitmap? {
        val requestOptions: BaseRequestOptions<*> = RequestOptions()
        if (widthPx > 0 && heightPx > 0) {
            requestOptions.override(widthPx, heightPx)
        }
        // CENTER_INSIDE keeps the whole image within the override bounds at its aspect ratio, so a
        // 4000x3000 source fits a 1000x1000 box at no more than 1000x750.
        val downsampleOptions =
            requestOptions.set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE) as RequestOptions
        // No transform and no disk cache, so each call decodes the uri content afresh.
        val request = Glide.with(context)
            .asBitmap()
            .load(uri)
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(downsampleOptions)
        // Waits at most 30 seconds for the bitmap
        val target = request.submit()
        // After 30 seconds get() throws TimeoutException rather than returning.
        return target.get(30, TimeUnit.SECONDS)
    }
}
