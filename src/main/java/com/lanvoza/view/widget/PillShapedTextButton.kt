/*
 * Wraps a Chip in a frame and, on click, reports a fixed string read from XML into
 * reportIssueValue. Presses alone are undone by the checked-change listener, so the checked state
 * changes only when code sets isChecked. text and isChecked forward to the chip held in the
 * binding.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameTextBinding
import app.support2.UiUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.Chip
import com.lanvoza.R

class PillShapedTextButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding: FrameTextBinding

    var reportIssueValue = ""
        private set

    var onClickListener: ((String) -> Unit)? = null

    init {
        // Inflated without attaching and then added by hand, so the returned view is the layout's
        // root itself, which the binding casts to FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.pill_shaped_text_button, this, false)
        addView(view)
        val chip = ViewBindings.findChildViewById(view, R.id.titleText) as Chip?
        if (chip == null) {
            val resourceName = view.resources.getResourceName(R.id.titleText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = FrameTextBinding(view as FrameLayout, chip, 0)

        context.obtainStyledAttributes(attrs, R.styleable.PillShapedTextButton, 0, 0).run {
            // A resource reference wins, a plain string is used otherwise, and a missing attribute
            // leaves the value empty.
            if (hasValue(0)) {
                val res = getResourceId(0, -1)
                if (res != -1) {
                    reportIssueValue = UiUtils.getStringFromAttr(res, 0, context, this)
                } else {
                    getString(0)?.let { reportIssueValue = it }
                }
            }
            recycle()
        }

        chip.run {
            // A press must not toggle the chip by itself; the state follows only setChecked calls from code.
            setOnCheckedChangeListener { button, checked -> if (button.isPressed) button.isChecked = !checked }
            // reportIssueValue is set only in init, so every click reports the same string.
            // Nothing is sent while onClickListener is null.
            setOnClickListener { onClickListener?.invoke(reportIssueValue) }
        }
    }

    fun isIssueSelected(): Boolean {
        return (binding.titleText as Chip).isChecked
    }

    var text: CharSequence?
        get() = (binding.titleText as Chip).text
        set(value) {
        (binding.titleText as Chip).text = value
    }

    var isChecked: Boolean
        get() = (binding.titleText as Chip).isChecked
        set(value) {
        (binding.titleText as Chip).isChecked = value
    }
}
