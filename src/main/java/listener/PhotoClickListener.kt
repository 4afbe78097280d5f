package listener

import com.lanvoza.view.widget.VerySmallPhotoFrame

/**
 * Tap on a small photo frame; the frame itself is passed so its label can be read.
 */
interface PhotoClickListener {
    fun onPhotoClick(frame: VerySmallPhotoFrame)
}
