/*
 * Handles taps in the photo picker grid and in home-sheet lists, with one class covering three
 * behaviours picked by the listener type. Opening a preview starts PhotoPreviewerActivity with the
 * tapped photo's URI. Selecting toggles the tapped position in the activity's selectedPositions,
 * stops at maxSelectable, and dims or restores the other grid images through their position tags.
 * Home items hide the bottom sheet and pass the position to the sheet's listener. The private
 * constructor is reached through two public ones, one per host type, so each host type is always
 * paired with a valid event type.
 */
package photo

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.home3.HomeItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.R
import com.lanvoza.feedbacks.PhotoPreviewerActivity
import com.lanvoza.view.adapter.SimpleTextItemAdapter.TextItem
import androidx.core.content.ContextCompat

/**
 * host is cast on every click according to listenerType, so it has to be a PhotoGridAdapter for
 * the grid types and a HomeItemAdapter for the home type.
 */
class PhotoClickListener private constructor(
        val listenerType: Int,
        val host: Any,
        val adapterPosition: Int) : View.OnClickListener {

    constructor(host: PhotoGridAdapter, adapterPosition: Int, listenerType: Int) :
            this(listenerType, host, adapterPosition)

    // The item is not needed here; only its position is passed on.
    constructor(host: HomeItemAdapter, adapterPosition: Int, item: TextItem) :
            this(EVENT_TYPE_CLICK_HOME_ITEM, host, adapterPosition)

    override fun onClick(v: View?) {
        when (this.listenerType) {
            EVENT_TYPE_CLICK_OPEN_PREVIEW  -> {
                with (host as PhotoGridAdapter) {
                    activity.startActivity(Intent(activity, PhotoPreviewerActivity::class
                            .java).apply {
                        // The URI is looked up by adapter position, so it has to index the
                        // activity's imageUris list.
                        putExtra("key_photo_uri", activity.imageUris.get
                        (adapterPosition))
                        // Tells the previewer that the photo comes from local storage.
                        putExtra("key-is-from-local", true)
                    })
                }
            }
            EVENT_TYPE_CLICK_SELECT_PHOTO -> {
                val clickedImage = v as ImageView
                val activity = (host as PhotoGridAdapter).activity
                // Without a selection list the click does nothing.
                val selectedPos = activity.selectedPositions ?: return
                // A second tap on a selected photo deselects it.
                if (selectedPos.contains(adapterPosition)) {
                    // The limit is no longer reached: show the unselected photos normally again.
                    if(selectedPos.size == activity.maxSelectable) {
                        // Each stored image view carries its grid position as a tag, which
                        // PhotoGridAdapter sets. This lets the loop restore every image except the
                        // ones still selected.
                        for (item in activity.selectedItems) {
                            (item.tag as Int).let {
                                if (!selectedPos.contains(it)) {
                                    // 255 is full opacity.
                                    item.imageAlpha = 255
                                }
                            }

                        }
                    }
                    // Removal comes after the size check, because the check needs the size from
                    // before the photo is removed.
                    selectedPos.remove(adapterPosition)
                    clickedImage.setImageDrawable(ContextCompat.getDrawable(activity,
                            R.drawable.ic_circle_px))
                } else {
                    // Once the limit is reached, a tap on an unselected photo does nothing.
                    if (selectedPos.size < activity.maxSelectable) {
                        selectedPos.add(adapterPosition)
                        clickedImage.setImageDrawable(ContextCompat.getDrawable(activity,
                                R.drawable
                                        .ic_checked_px))
                        // The limit is reached: dim the photos that can no longer be selected.
                        if(selectedPos.size == activity.maxSelectable) {
                            for (item in activity.selectedItems) {
                                (item.tag as Int).let {
                                    if (!selectedPos.contains(it)) {
                                        // 153 of 255 leaves the image at about 60 percent opacity,
                                        // marking it as not selectable.
                                        item.imageAlpha = 153
                                    }
                                }

                            }
                        }
                    }
                }
            }
            else                          -> {
                ((host as HomeItemAdapter).host as SheetItemHost?)?.let {
                    // The dialog is hidden before the listener runs, so the listener sees a closed
                    // sheet.
                    val dialog: Dialog = it.dialog as BottomSheetDialog
                    if (dialog.isShowing) dialog.hide()
                    it.listener?.onItemSelected(adapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * The value for the home adapter's constructor; any value other than 0 or 1 also takes the
         * home branch in onClick.
         */
        const val EVENT_TYPE_CLICK_HOME_ITEM = 2
        const val EVENT_TYPE_CLICK_OPEN_PREVIEW = 0
        const val EVENT_TYPE_CLICK_SELECT_PHOTO = 1
    }
}
