/*
 * Tiny photo frame that reports clicks on itself to a PhotoClickListener. View.inflate with this
 * as root returns the frame itself, so mainView is this frame and the click covers the whole
 * component.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanvoza.R
import listener.PhotoClickListener

class VerySmallPhotoFrame @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private lateinit var mainView: View
    private lateinit var photoImageView: ImageView
    var label: String = ""

    init {
        View.inflate(context, R.layout.component_verysmall_photo_frame, this).run {
            photoImageView = requireViewById(R.id.verysmall_photo_image_view)
            mainView = this
        }
    }

    fun setPhotoClickListener(onClickImages: PhotoClickListener) {
        mainView.setOnClickListener {
            // Passes this frame, so one listener can tell several frames apart.
            onClickImages.onPhotoClick(this)
        }
    }
}
