/*
 * Displays one image full screen from the "image-url" argument, with an optional title from the
 * "title-string-res" argument and a back control. Views are bound in onViewCreated and filled in
 * onViewStateRestored, which runs afterwards, so the lateinit fields are set before use. The back
 * control finishes whatever ImagePreviewActivity the caller stores in previewActivity.
 */
package app.dialog3

import com.lanvoza.R
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.piasy.biv.view.BigImageView
import com.lanvoza.imagepreview.ImagePreviewActivity
import dagger.hilt.android.AndroidEntryPoint
import photo.CacheCallback

@AndroidEntryPoint
class ImagePreviewFragment : Fragment() {

    lateinit var backButtonLayout: FrameLayout
    lateinit var titleTextView: TextView
    lateinit var imageView: BigImageView
    var progressBar: ProgressBar? = null
    /**
     * Set by the hosting code; while it is null, the back control does nothing.
     */
    var previewActivity: ImagePreviewActivity? = null

    override fun onDestroy() {
        // Clears the activity reference so the fragment no longer holds it after destruction.
        this.previewActivity = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.imageView = view.requireViewById(R.id.imageView)
        this.progressBar = view.findViewById(R.id.progressBar)
        this.titleTextView = view.requireViewById(R.id.titleTextView)
        this.backButtonLayout = view.requireViewById(R.id.backButtonLayout)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        
        // -1 arises when arguments is null or holds no title. The title then keeps its layout text.
        val titleResId = this.arguments?.getInt("title-string-res", -1) ?: -1
        if (titleResId != -1) {
            this.titleTextView.text = getString(titleResId)
        }

        val imageUrl = this.arguments?.getString("image-url")
        this.imageView.setImageLoaderCallback(CacheCallback(this, 1))
        
        // Without a URL no image is requested, although the loader callback is still installed.
        if (imageUrl != null) {
            this.imageView.showImage(Uri.parse(imageUrl))
        }

        this.backButtonLayout.setOnClickListener { 
            this.previewActivity?.finish() 
        }
    }
}
