/*
 * Supplies the picker's photo grid, with one cell per URI in the activity's imageUris. Each cell
 * shows the photo, loaded through Glide, and a selection icon. It wires PhotoClickListener for
 * previewing and for selecting. Selection state lives in the activity: selectedPositions decides
 * which icon a cell shows, and each photo view is added to selectedItems so the listener can dim
 * or restore it later.
 */
package photo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanvoza.R
import com.lanvoza.feedbacks.PhotoPickerActivity
import timber.log.Timber
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat

class PhotoGridAdapter(val activity: PhotoPickerActivity) : BaseAdapter() {

    override fun getCount(): Int = this.activity.imageUris.size

    /**
     * The item is just its position, since the data is read straight from the activity's URI list.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A recycled convertView still holds the state of another position, so every field below
        // is reset before use.
        @SuppressLint("ViewHolder")
        val itemView = convertView
                       ?: LayoutInflater.from(this.activity).inflate(R.layout
                                                                             .item_image_grid,
                                                                     parent,
                                                                     false)
        Timber.d("getView: position = %s", position)
        val imageView = itemView.findViewById<ImageView>(R.id.image_item)!!.apply {
            // Clearing the drawable stops a recycled cell from showing the previous photo while
            // the new one loads.
            this.setImageDrawable(null)
            // PhotoClickListener reads this tag to know which position a stored view stands for
            // when it changes alpha.
            this.tag = position
            this.setOnClickListener(
                    PhotoClickListener(this@PhotoGridAdapter,
                                       position,
                                       PhotoClickListener.EVENT_TYPE_CLICK_OPEN_PREVIEW))
            // Fails when the image loader has not been initialised yet.
            this@PhotoGridAdapter.activity.imageLoader
            // RGB_565 uses two bytes per pixel instead of four, and skipping the disk cache keeps
            // the grid from filling the cache with full photos.
            Glide.with(this@PhotoGridAdapter.activity)
                    .load(this@PhotoGridAdapter.activity.imageUris.get(position))
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(this)
        }

        // The icon is drawn from current selection state on every bind, so recycled cells show the
        // right mark.
        itemView.findViewById<ImageView>(R.id.image_icon)!!.apply {
            this.setImageDrawable(ContextCompat.getDrawable(
                    this@PhotoGridAdapter.activity,
                    if (this@PhotoGridAdapter.activity.selectedPositions?.contains(position) == true) R.drawable.ic_checked_px
                    else R.drawable.ic_circle_px))
            this.setOnClickListener(
                    PhotoClickListener(this@PhotoGridAdapter,
                                       position,
                                       PhotoClickListener.EVENT_TYPE_CLICK_SELECT_PHOTO))
        }

        // Recycled views are already in the list, so the contains check keeps each view in it only
        // once.
        if (this.activity.selectedItems.contains(imageView).not()) {
            this.activity.selectedItems.add(imageView)
        }

        return itemView
    }

}
