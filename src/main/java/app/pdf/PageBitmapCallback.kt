/*
 * Hands a rendered page bitmap to a recycled page view, showing it on the zoomable image view and
 * optionally fading it in, but only while the holder still shows the requested position.
 */
package app.pdf

import android.graphics.Bitmap
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class PageBitmapCallback(
    private val view: View,
    private val holder: PageViewHolder,
    private val animate: Boolean
) : ((bitmap: Bitmap?, position: Int) -> Unit) {

    override fun invoke(bitmap: Bitmap?, position: Int) {
        // If the holder has been rebound to another position, the result belongs to an old page
        // and is dropped.
        if (position != holder.adapterPosition) {
            return
        }

        bitmap?.also { image ->
            ImageSource.bitmap(image)?.let {
                view.findViewById<SubsamplingScaleImageView>(R.id.imageView)
                    .setImage(it)
            }

        }

        // The fade is attached even when the bitmap was null.
        if (animate) {
            view.findViewById<SubsamplingScaleImageView>(R.id.imageView).apply {
                this.animation = AlphaAnimation(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                }
            }
        }
    }
}
