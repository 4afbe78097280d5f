/*
 * Shows an image in a shapeable image view with an outline, a count badge and a selected look.
 * Tapping the image calls onCancel on the callback, if one is set. The image and the selected
 * state can come from XML at construction and can be changed later through setImageResource and
 * setIsSelected.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.parkinglot.CancelListener
import com.google.android.material.imageview.ShapeableImageView
import com.lanvoza.R

class RoundedRectangleImageButton(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val buttonImageView: ShapeableImageView
    private val indicatorText: TextView

    var callback: CancelListener? = null

    init {
        val view = View.inflate(context, R.layout.view_rounded_rectangle_image_button, this)
        buttonImageView = view.requireViewById(R.id.buttonImageView)
        indicatorText = view.requireViewById(R.id.indicatorText)
        // Only the image view listens for clicks, not the whole frame, and a null callback makes
        // taps do nothing.
        buttonImageView.setOnClickListener { callback?.onCancel() }

        context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleImageButton)
            .apply {
                if (hasValue(0)) {
                    val res = getResourceId(0, -1)
                    if (res != -1) {
                        // Attribute 0 is the image; a value that resolves to no resource id (-1)
                        // is skipped.
                        setImageResource(res)
                    }
                }
                if (hasValue(1)) {
                    setIsSelected(getBoolean(1, false))
                }
                recycle()
            }
    }

    fun setImageResource(@DrawableRes drawableResId: Int) {
        buttonImageView.setImageResource(drawableResId)
    }

    fun setIsSelected(isSelected: Boolean) {
        // Selected gives an accent stroke on a light neutral fill, and unselected gives a medium
        // neutral stroke on a transparent fill. Each call builds a new ColorDrawable.
        if (isSelected) {
            buttonImageView.setStrokeColorResource(R.color.accent_bright)
            buttonImageView.background = ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.neutral_extra_light
                )
            )
        } else {
            buttonImageView.setStrokeColorResource(R.color.neutral_medium_s)
            buttonImageView.background =
                ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    fun setCountIndicator(number: Int) {
        // Only positive counts show the badge. For example, 3 shows "3", while 0 or -2 hide the
        // badge and reset its text to "0".
        if (number > 0) {
            indicatorText.visibility = View.VISIBLE
            indicatorText.text = number.toString()
        } else {
            indicatorText.visibility = View.GONE
            indicatorText.text = "0"
        }
    }
}
