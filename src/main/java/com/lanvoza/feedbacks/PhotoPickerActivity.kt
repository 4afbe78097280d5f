/*
 * Lists every image in the device's external MediaStore, newest modified first, and shows them in
 * a grid for picking. setupView reads the selection limit from the launching intent, restores
 * previously selected grid positions, and fills imageIds and imageUris from a cursor query. It
 * then sets up the toolbar and hands the activity to PhotoGridAdapter and to the done button's
 * PhotoPickerDoneClick, which work with its public lists and maxSelectable. onSaveInstanceState
 * writes the selected positions back so they survive recreation.
 */
package com.lanvoza.feedbacks

import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import com.lanvoza.R
import com.lanvoza.databinding.PhotoPickerBinding
import com.lanvoza.model.ImageLoaderImpl
import app.di.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.parkinglot.tutorial.PhotoPickerDoneClick
import java.util.ArrayList
import java.util.LinkedList
import javax.inject.Inject
import app.logging.Logger3
import photo.PhotoGridAdapter

@Deprecated("")
@AndroidEntryPoint
class PhotoPickerActivity : app.payment.HiltActivityBase<ViewBinding>(10) {

    @Inject
    lateinit var imageLoader: ImageLoaderImpl

    /**
     * Read from EXTRA_MAX_SELECTABLE_PHOTOS; stays 0 (NO_SELECTION) when the intent lacks that
     * extra.
     */
    var maxSelectable: Int = 0

    private lateinit var actionBar: Toolbar

    /**
     * Filled in the same loop as imageIds, so index i in both lists refers to the same MediaStore
     * row.
     */
    val imageUris: LinkedList<Uri> = LinkedList()
    private val imageIds = ArrayList<Long>()
    /**
     * Nullable because the list restored from a Bundle may be null.
     */
    var selectedPositions: ArrayList<Int>? = ArrayList()

    val selectedItems: ArrayList<android.widget.ImageView> = ArrayList()

    public override fun createBinding(): ViewBinding {
        return PhotoPickerBinding.inflate(layoutInflater)
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        with(binding as PhotoPickerBinding) {
            maxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE_PHOTOS, NO_SELECTION)

            if (savedInstanceState != null) {
                // The key check keeps the initial empty list when the saved state has no selection
                // entry.
                if (savedInstanceState.keySet().contains(KEY_SELECTED_PHOTO_POSITIONS)) {
                    selectedPositions = savedInstanceState.getIntegerArrayList(KEY_SELECTED_PHOTO_POSITIONS)
                }
            }

            // 查詢相簿裡面的所有準備顯示資料
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED
            )
            // Sorting by date_modified descending puts the most recently changed images first; the
            // query itself may return null.
            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC")

            // A null cursor skips reading entirely and only logs a warning, which leaves the grid
            // empty.
            cursor?.run {
                try {
                    // Throws IllegalArgumentException if the column is absent; the catch logs it,
                    // and finally closes the cursor on every path.
                    val columnIndex = getColumnIndexOrThrow(MediaStore.Images.Media._ID)

                    while (moveToNext()) {
                        val imageId = getLong(columnIndex)
                        // Appends the row id to the collection URI; for id 42 the result is
                        // EXTERNAL_CONTENT_URI followed by "/42".
                        val imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
                        imageIds.add(imageId)
                        imageUris.add(imageUri)
                    }
                } catch (e: IllegalArgumentException) {
                    Logger3.error(e, "createImagePathList")
                } finally {
                    close()
                }
            } ?: Logger3.warn("cursor is null")

            actionBar = toolbar
            setSupportActionBar(actionBar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }

            doneView.setOnClickListener(PhotoPickerDoneClick(this@PhotoPickerActivity, 13))

            grid.adapter = PhotoGridAdapter(this@PhotoPickerActivity)

            // Covers a query that returned no rows, a null cursor, or a failed read; nothing here
            // hides the empty view again.
            if (imageUris.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after setupView has assigned actionBar, and tints the back arrow
        // white.
        actionBar.navigationIcon?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.white))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super so the selection is part of the state the framework stores.
        outState.putIntegerArrayList(KEY_SELECTED_PHOTO_POSITIONS, selectedPositions)
        super.onSaveInstanceState(outState)
        Logger3.debug("onSaveInstanceState: outState = %s", outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity but still falls through to super for the return value.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_MAX_SELECTABLE_PHOTOS = "key_max_selectable_photos"

        private const val NO_SELECTION = 0
        private const val KEY_SELECTED_PHOTO_POSITIONS = "key_selected_photo_positions"
    }
}
