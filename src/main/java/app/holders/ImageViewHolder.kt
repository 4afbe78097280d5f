package app.holders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A row that shows one image: the row itself when it is an ImageView, else its first ImageView. */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val imageView: ImageView = firstImageView(view) ?: throw IllegalStateException("image row without an ImageView")

    private companion object {
        fun firstImageView(view: View): ImageView? {
            if (view is ImageView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) firstImageView(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
