/*
 * A list row with an icon, a title, a description, an optional secondary title and top and bottom
 * dividers. It is configured from XML attributes at inflation and updated afterwards through
 * setters. The init block applies each styled attribute only when it is present, so any attribute
 * left out keeps the state set in the inflated layout.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lanvoza.R

import app.di.StyleableAttrs
import app.support2.UiUtils

class DualInfoListItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private lateinit var iconImage: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    private lateinit var secondaryTitleTextView: TextView

    init {
        val inflateView = View.inflate(context, R.layout.view_list_item_dual_info, this)
        iconImage = inflateView.requireViewById(R.id.icon_image)
        val verifiedIcon = inflateView.findViewById<ImageView>(R.id.verified_icon)
        titleTextView = inflateView.requireViewById(R.id.title_textView)
        descriptionTextView = inflateView.requireViewById(R.id.description_textView)
        topDivider = inflateView.requireViewById(R.id.dual_info_item_top_divider)
        bottomDivider = inflateView.requireViewById(R.id.dual_info_item_bottom_divider)
        secondaryTitleTextView = inflateView.requireViewById(R.id.title_textView2)

        // Attribute indices: 0 description, 1 icon, 2 bottom divider, 3 top divider, 4 secondary title, 5 title
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DualInfoListItem)
        // An icon reference of -1 means no resource was resolved, so the layout's own image stays.
        if (typedArray.hasValue(1)) {
            val id = typedArray.getResourceId(1, -1)
            if (id != -1) {
                iconImage.setImageResource(id)
            }
        }
        // Title and description accept either a string resource, resolved through
        // UiUtils.getStringFromAttr, or a literal string read directly. A null literal leaves the
        // text untouched.
        if (typedArray.hasValue(5)) {
            val id = typedArray.getResourceId(5, -1)
            if (id != -1) {
                val title = UiUtils.getStringFromAttr(id, 5, context, typedArray)
                titleTextView.text = title
            } else {
                typedArray.getString(5)?.let { titleTextView.text = it }
            }
        }
        if (typedArray.hasValue(0)) {
            val id = typedArray.getResourceId(0, -1)
            if (id != -1) {
                val description = UiUtils.getStringFromAttr(id, 0, context, typedArray)
                descriptionTextView.text = description
            } else {
                typedArray.getString(0)?.let { descriptionTextView.text = it }
            }
        }
        // Divider and secondary title visibility change only when their attribute is given. The
        // boolean read supplies the fallback: dividers default to visible, the secondary title to
        // hidden.
        if (typedArray.hasValue(3)) {
            val isTopDividerVisible = typedArray.getBoolean(3, true)
            topDivider.isVisible = isTopDividerVisible
        }
        if (typedArray.hasValue(2)) {
            val isBottomDividerVisible = typedArray.getBoolean(2, true)
            bottomDivider.isVisible = isBottomDividerVisible
        }
        if (typedArray.hasValue(4)) {
            val isSecondaryTitleVisible = typedArray.getBoolean(4, false)
            secondaryTitleTextView.isVisible = isSecondaryTitleVisible
        }
        // Recycling after the last read returns the array to the shared pool; no attribute may be
        // read from it after this.
        typedArray.recycle()
    }

    /**
     * A null text clears the description instead of keeping the previous value.
     */
    fun setDescription(text: String?) {
        if (text != null) {
            descriptionTextView.text = text
        } else {
            descriptionTextView.text = ""
        }
    }

    /**
     * Handles null the same way as setDescription: a null text blanks the title.
     */
    fun setTitle(text: String?) {
        if (text != null) {
            titleTextView.text = text
        } else {
            titleTextView.text = ""
        }
    }

    /**
     * The secondary title becomes visible even when title is null. In that case its earlier text
     * and color stay as they were.
     */
    fun showSecondaryTitle(@ColorRes textColor: Int, title: String?){
        secondaryTitleTextView.isVisible = true
        if (title != null){
            secondaryTitleTextView.text = title
            secondaryTitleTextView.setTextColor(ContextCompat.getColor(secondaryTitleTextView.context, textColor))
        }
    }
}
