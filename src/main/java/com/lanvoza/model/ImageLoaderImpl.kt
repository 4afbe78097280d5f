package com.lanvoza.model

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import app.image.options.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestOptions
import app.core.ImageLoader
import app.util.g0_2
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Glide module and ImageLoader. The bitmap loaders block the calling thread until the image is
 * ready.
 */
class ImageLoaderImpl(val context: Context) : g0_2(), ImageLoader {

    /**
     * Routes Glide's URL fetches through an OkHttp client built with default settings.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry
            .l(
                OkHttpUrlLoader.Factory(
                    OkHttpClient.Builder().build()
                )
            )
    }

    fun loadBitmap(
        widthDp: Int,
        heightDp: Int,
        url: String?
    ): Bitmap? {
        var request = Glide.e(context)
            .d()
            .load(url)
        // Resizing only happens when both sizes are positive; otherwise the image keeps its
        // decoded size.
        if (widthDp > 0 && heightDp > 0) {
            // Converts dp to pixels with the screen density, e.g. 100dp at density 2.0 gives
            // 200px. toInt() truncates.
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
        val target = RequestFutureTarget<Bitmap>()
        request.into(target, target, request, J5.g_2.b)
        // Has no timeout, so a stalled load blocks the caller indefinitely.
        return target.get()
    }

    fun displayImage(context: Context, url: String, imageView: ImageView,
                     errorDrawableRes: Int) {
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves memory but drops alpha.
        Glide
            .e(context)
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.b)
            .q(errorDrawableRes)
            .B(w5.g_2(), w5.w_2())
            .into(imageView)
    }

    fun loadBitmapFromUri(
        uri: Uri,
        widthPx: Int,
        heightPx: Int
    ): Bitmap? {
        val requestOptions: BaseRequestOptions<*> = RequestOptions()
        // Width and height here are already pixels, not dp.
        if (widthPx > 0 && heightPx > 0) {
            requestOptions.override(widthPx, heightPx)
        }
        val downsampleOptions =
            requestOptions.set(DownsampleStrategy.g, DownsampleStrategy.b) as RequestOptions
        val request = Glide.e(context)
            .d()
            .load(uri)
            .w()
            .diskCacheStrategy(DiskCacheStrategy.c)
            .apply(downsampleOptions)
        // Waits at most 30 seconds for the bitmap
        val target = RequestFutureTarget<Bitmap>()
        request.into(target, target, request, J5.g_2.b)
        // Throws TimeoutException if the bitmap is not ready within 30 seconds.
        return target.get(30, TimeUnit.SECONDS)
    }
}
