package app.clicks

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Runs once before the cover image is first drawn: sets its height from its width and the
 * post's ratio (height / width), then loads [url] into it.
 */
class CoverImageSizer(
    private val imageView: ImageView,
    private val activity: Activity,
    private val ratio: Double,
    private val options: RequestOptions,
    private val url: String,
) : Runnable {
    override fun run() {
        val params = imageView.layoutParams
        params.height = (imageView.width * ratio).toInt()
        imageView.layoutParams = params
        if (!activity.isDestroyed) {
            Glide.with(activity).load(url).apply(options).into(imageView)
        }
    }
}
