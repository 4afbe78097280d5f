/*
 * Builds a list row from an inflated layout with a title, description, left icon and a status slot
 * that shows either a check image or a circular progress indicator. Initial text, icon and checked
 * state come from XML attributes read once at construction, and the setters change them
 * afterwards. setIsProgressing swaps which of the two status views is visible.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.di.StyleableAttrs
import app.support2.UiUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.lanvoza.R

class PhotoResultListItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val checkedImage: ImageView
    private val title: TextView
    private val description: TextView
    private val leftIcon: ImageView
    private val loadingView: CircularProgressIndicator

    init {
        val view = View.inflate(context, R.layout.layout_photo_result_list_item, this)
        checkedImage = view.requireViewById(R.id.checkedImage)
        title = view.requireViewById(R.id.resultTitle)
        description = view.requireViewById(R.id.resultDescription)
        leftIcon = view.requireViewById(R.id.leftIcon)
        loadingView = view.requireViewById(R.id.loadingView)
        // Must run after every view is bound, because the attribute handling calls setters that
        // write into those views.
        setupAttributeSets(attrs)
    }

    private fun setupAttributeSets(attrs: AttributeSet?) {
        // Reads the toolbarAttrs styleable by index: 3 is the title, 0 the description, 2 the
        // checked flag and 1 the left image. A resource attribute that resolves to no id (-1) is
        // skipped, so the view keeps what the layout gave it.
        context.obtainStyledAttributes(attrs, StyleableAttrs.toolbarAttrs).apply {
            if (hasValue(3)) {
                val res = getResourceId(3, -1)
                if (res != -1) {
                    setTitle(UiUtils.getStringFromAttr(res, 3, context, this))
                }
            }
            if (hasValue(0)) {
                val res = getResourceId(0, -1)
                if (res != -1) {
                    setDescription(UiUtils.getStringFromAttr(res, 0, context, this))
                }
            }
            if (hasValue(2)) {
                setIsChecked(getBoolean(2, false))
            }
            if (hasValue(1)) {
                val res = getResourceId(1, -1)
                if (res != -1) {
                    setLeftImage(res)
                }
            }
            // Releases the typed array, so it has to come after the last read.
            recycle()
        }
    }

    fun setTitle(titleString: String) {
        title.text = titleString
    }

    fun setDescription(descriptionString: String) {
        description.text = descriptionString
    }

    fun setIsChecked(isChecked: Boolean) {
        if (isChecked) {
            checkedImage.setImageResource(R.drawable.ic_check_status_check)
        } else {
            checkedImage.setImageResource(R.drawable.ic_check_status_uncheck)
        }
    }

    fun setLeftImage(@DrawableRes imageResId: Int) {
        leftIcon.setImageResource(imageResId)
    }

    fun setIsProgressing(isProgressing: Boolean) {
        if (isProgressing) {
            // INVISIBLE rather than GONE, so the check image keeps its space while the indicator
            // is shown.
            checkedImage.visibility = View.INVISIBLE
            loadingView.visibility = View.VISIBLE
        } else {
            checkedImage.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }
}
