/*
 * A FrameLayout that inflates a toolbar layout and shows it in one of two modes: a plain action
 * bar with a back button (style 0) or a search field with clear and cancel controls (style 1). The
 * init block binds the child views, reads the style and hint from XML attributes and the action
 * bar height from the theme, attaches the editor, text-change and click listeners, and then
 * applies the style. setToolbarStyle can switch modes later. setSearchVisible and setInteractable
 * then adjust the visibility and enabled state of the search controls.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import dimension.DimensionUtils
import com.hbb20.l_2
import com.lanvoza.R
import searchbar.ToolbarCallback
import searchbar.ToolbarClickListener
import searchbar.ToolbarEditorActionListener
import n3.d_2
import styleable.WeMoToolbarStyleable

class WeMoToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    lateinit var view: View
    lateinit var toolbar: Toolbar
    lateinit var backButton: View
    lateinit var searchLayout: View
    lateinit var editText: EditText
    lateinit var searchImageView: ImageView
    lateinit var searchEditTextToolboxLayout: View
    lateinit var searchEditTextCleanButton: ImageView
    lateinit var searchEditTextCancelText: TextView

    /**
     * Only 0 or 1 is ever stored here, because setToolbarStyle ignores any other value.
     */
    private var toolbarStyle: Int = 0
    /**
     * Used only in style 1, and only when non-empty; otherwise the hint from the layout stays as
     * it is.
     */
    private var hintText: String = ""

    private var callback: ToolbarCallback? = null

    /**
     * Pixel height given to the toolbar in both styles. The default of 56 is overwritten in init
     * by the theme's actionBarSize, or by 0 if the theme does not define it.
     */
    var actionBarHeight = 56
        private set

    /**
     * This is used as the event callback for the activity to listen when the event inside
     * search bar happens.
     *
     * @param listener The callback to be notified.
     */
    fun setCallback(listener: ToolbarCallback) {
        callback = listener
    }

    /**
     * The order matters: every lateinit view and actionBarHeight must be set before
     * setToolbarStyle runs at the end, because it reads them. requireViewById throws if an id is
     * missing from the layout.
     */
    init {
        view = View.inflate(context, R.layout.component_wemo_toolbar, this)
        toolbar = view.findViewById(R.id.wemo_toolbar_toolbar_rootview) as Toolbar

        backButton = view.requireViewById(R.id.wemo_toolbar_action_bar_back_button)
        searchLayout = view.requireViewById(R.id.wemo_toolbar_content_linear_layout)
        editText = view.findViewById(R.id.wemo_toolbar_edittext) as EditText
        searchImageView = view.findViewById(R.id.wemo_toolbar_button_scooter_search) as ImageView
        searchEditTextToolboxLayout = view.requireViewById(R.id.wemo_toolbar_scooter_search_toolbox)
        searchEditTextCleanButton = view.requireViewById(R.id.wemo_toolbar_scooter_search_clear_button)
        searchEditTextCancelText = view.requireViewById(R.id.wemo_toolbar_scooter_search_cancel_text)


        // Index 0 holds the style and index 1 the hint. The array is recycled right after both
        // reads.
        val typedArray = context.obtainStyledAttributes(attrs, WeMoToolbarStyleable.toolbarAttrs)

        if (typedArray.hasValue(0)) {
            toolbarStyle = typedArray.getInt(0, 0)
        }

        if (typedArray.hasValue(1)) hintText = typedArray.getString(1) ?: ""

        typedArray.recycle()

        val attrs = intArrayOf(android.R.attr.actionBarSize)
        val typedArray2 = context.theme.obtainStyledAttributes(attrs)
        actionBarHeight = typedArray2.getDimension(0, 0f).toInt()
        typedArray2.recycle()

        setEditTextListener(editText)
        editText.addTextChangedListener(l_2(searchEditTextToolboxLayout, this@WeMoToolbar))
        // Both listeners get this toolbar plus a distinct index: 0 for the clear button and 1 for
        // the cancel text.
        searchEditTextCleanButton.setOnClickListener(ToolbarClickListener(this, 0))
        searchEditTextCancelText.setOnClickListener(ToolbarClickListener(this, 1))
        setToolbarStyle(toolbarStyle)
    }


    private fun setEditTextListener(editText: EditText) {
        editText.setOnEditorActionListener(ToolbarEditorActionListener(this, editText))
    }

    fun setSearchVisible(searchVisible: Boolean) {
        if (searchVisible) {
            searchImageView.visibility = View.VISIBLE
            editText.visibility = View.VISIBLE
            // Turning the search back on restores the search-bar drawable that the hidden branch
            // removed.
            toolbar.setBackgroundResource(R.drawable.graphic_search_bar)
        } else {
            searchImageView.visibility = View.GONE
            editText.visibility = View.GONE
            // Colour 0 makes the toolbar background fully transparent.
            toolbar.setBackgroundColor(0)
        }
    }

    /**
     * Both clickable and enabled are set on all five search controls. The back button is never
     * changed here.
     */
    fun setInteractable(isInteractable: Boolean) {
        editText.isClickable = isInteractable
        editText.isEnabled = isInteractable
        searchImageView.isClickable = isInteractable
        searchImageView.isEnabled = isInteractable
        searchLayout.isClickable = isInteractable
        searchLayout.isEnabled = isInteractable
        searchEditTextCleanButton.isClickable = isInteractable
        searchEditTextCleanButton.isEnabled = isInteractable
        searchEditTextCancelText.isClickable = isInteractable
        searchEditTextCancelText.isEnabled = isInteractable
    }

    fun setToolbarStyle(style: Int) {
        // 0 shows the back button, 1 shows the search bar
        if (style in 0..1) {
            toolbarStyle = style
            if (toolbarStyle == 0) {
                // This call also clears the toolbar background; the lines after it repeat part of
                // its hiding.
                setSearchVisible(false)
                searchLayout.visibility = View.GONE
                editText.visibility = View.GONE
                searchImageView.visibility = View.GONE
                backButton.visibility = View.VISIBLE

                // Both branches set the height to actionBarHeight, so switching modes never
                // changes the toolbar's height.
                val params = toolbar.layoutParams
                params.height = actionBarHeight
                toolbar.layoutParams = params

                setPadding(0, 0, 0, 0)
            } else {
                searchLayout.visibility = View.VISIBLE
                editText.visibility = View.VISIBLE
                searchImageView.visibility = View.VISIBLE
                backButton.visibility = View.GONE

                // Entering search mode always clears any text typed earlier.
                editText.setText("")

                // The result is truncated to an Int, so 10.5 becomes 10 pixels on the left and
                // right. Style 0 resets this padding to 0.
                val padding = DimensionUtils.dpToPx(context, 8.0f).toInt()
                setPadding(padding, 0, padding, 0)

                toolbar.setBackgroundResource(R.drawable.graphic_search_bar)

                val params = toolbar.layoutParams
                params.height = actionBarHeight
                toolbar.layoutParams = params

                if (hintText.isNotEmpty()) {
                    val ss = SpannableString(hintText)
                    // With true, the size is read as 16 dip. The span covers the whole hint, from
                    // 0 to its length.
                    ss.setSpan(AbsoluteSizeSpan(16, true), 0, ss.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    editText.hint = SpannedString(ss)
                    editText.setHintTextColor(d_2.a(context, R.color.warm_grey))
                }
            }
        }
    }
}
