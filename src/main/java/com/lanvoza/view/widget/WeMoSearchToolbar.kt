/*
 * Builds a search bar from an inflated layout: an edit field, a search icon, and a toolbox area
 * with a clean button and a cancel text. The constructor reads an optional hint from the styled
 * attributes and sizes the inner toolbar to the theme's action bar height. It also wires the edit
 * field and both buttons to listener objects that each receive this toolbar. After construction,
 * setInteractable switches the five search views between usable and inert together.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.lanvoza.R
import app.di.StyleableAttrs
import app.util.DensityUtils
import app.parkinglot.PlateSearchEditorListener
import app.parkinglot.SearchClickListener
import app.parkinglot.SearchTextWatcher
import app.parkinglot.SearchToolbarCallbacks

class WeMoSearchToolbar : FrameLayout {

    lateinit var view : View
    lateinit var toolbar : Toolbar
    lateinit var searchLayout : View
    lateinit var editText : EditText
    lateinit var searchImageView : ImageView
    lateinit var searchEditTextToolboxLayout : View
    lateinit var searchEditTextCleanButton : ImageView
    lateinit var searchEditTextCancelText : TextView
    private var hint : String = ""

    var callback: SearchToolbarCallbacks? = null 

    val actionBarHeight: Int
        get() = internalActionBarHeight

    private var internalActionBarHeight = 56

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // With a non-null root, View.inflate attaches the layout to this and returns this, so the
        // lookups below search the inflated children.
        view = View.inflate(context, R.layout.search_toolbar_view, this)
        toolbar = view.findViewById(R.id.toolbar)
        searchLayout = view.findViewById(R.id.search_layout)
        editText = view.findViewById(R.id.search_edit_text)
        searchImageView = view.findViewById(R.id.search_image_view)
        searchEditTextToolboxLayout = view.findViewById(R.id.toolbox_layout)
        searchEditTextCleanButton = view.findViewById(R.id.search_edit_text_clean_button)
        searchEditTextCancelText = view.findViewById(R.id.search_edit_text_cancel_text)

        //pick up attributes
        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttrs.dividerAttrs)
        // Index 0 of StyleableAttrs.dividerAttrs holds the hint. A missing or null value leaves
        // hint empty, which skips the hint styling at the end.
        if (attrArray.hasValue(0)) {
            attrArray.getString(0)?.apply { hint = this }
        }
        attrArray.recycle()

        //measure action bar size
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // getDimension returns pixels, truncated here: for example, 56dp at density 2.0 gives 112.
        // A theme without actionBarSize gives 0, replacing the 56 default. This must run before
        // the toolbar height is set below, because that step reads it.
        internalActionBarHeight = typedArray.getDimension(0, 0.0f).toInt()
        typedArray.recycle()

        setEditTextListener(editText)
        // The watcher is added before the setText below, so that call already passes through it.
        editText.addTextChangedListener(SearchTextWatcher(searchEditTextToolboxLayout, this))
        // Both buttons share one listener type, told apart by the integer: 0 for the clean button
        // and 1 for the cancel text.
        searchEditTextCleanButton.setOnClickListener(SearchClickListener(this ,0))
        searchEditTextCancelText.setOnClickListener(SearchClickListener(this ,1))
        searchLayout.visibility = View.VISIBLE
        editText.visibility = View.VISIBLE
        searchImageView.visibility = View.VISIBLE
        editText.setText("")
        val padding = DensityUtils.dpToPx(context, 8f).toInt()
        this.setPadding(padding, 0, padding, 0)
        toolbar.setBackgroundResource(R.drawable.search_toolbar_bg)
        toolbar.layoutParams = toolbar.layoutParams.apply {
            height = actionBarHeight
        }
        //set hint
        if (hint.isNotEmpty()) {
            val hintText = SpannableString(hint).apply {
                // The true flag makes 16 a dip size, so the hint keeps the same physical size
                // across screen densities.
                setSpan(AbsoluteSizeSpan(16, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            editText.hint = SpannedString(hintText)
            editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.gray_9c414c))
        }
    }

    private fun setEditTextListener(editText : EditText) {
        editText.setOnEditorActionListener(PlateSearchEditorListener(this ,editText))
    }

    /**
     * Only the editable views change; the toolbar and padding stay as they are.
     */
    fun setInteractable(interactable: Boolean) {
        editText.isClickable = interactable
        editText.isEnabled = interactable
        searchImageView.isClickable = interactable
        searchImageView.isEnabled = interactable
        searchLayout.isClickable = interactable
        searchLayout.isEnabled = interactable
        searchEditTextCleanButton.isClickable = interactable
        searchEditTextCleanButton.isEnabled = interactable
        searchEditTextCancelText.isClickable = interactable
        searchEditTextCancelText.isEnabled = interactable
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
