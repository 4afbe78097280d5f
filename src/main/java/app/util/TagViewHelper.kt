package app.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Adds the small tags of a ride history row (its tag texts and the red label of a flagged ride)
 * to a container; callers clear the container first when they rebind.
 */
object TagViewHelper {
    private fun dp(view: View, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.resources.displayMetrics).toInt()

    /** A rounded grey tag with [text]. */
    @JvmStatic
    fun addTag(layout: ViewGroup, text: String) {
        val tag = TextView(layout.context)
        tag.text = text
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tag.setTextColor(Color.DKGRAY)
        tag.setPadding(dp(layout, 6f), dp(layout, 2f), dp(layout, 6f), dp(layout, 2f))
        tag.background = GradientDrawable().apply {
            cornerRadius = dp(layout, 4f).toFloat()
            setColor(Color.rgb(0xEE, 0xEE, 0xEE))
        }
        layout.addView(tag, marginParams(layout))
    }

    /** A small red round marker after the tags. */
    @JvmStatic
    fun addRedLabel(layout: ViewGroup) {
        val label = View(layout.context)
        label.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        val size = dp(layout, 8f)
        val params = marginParams(layout)
        params.width = size
        params.height = size
        layout.addView(label, params)
    }

    @JvmStatic
    fun showRedLabel(layout: ViewGroup) = addRedLabel(layout)

    private fun marginParams(layout: ViewGroup): ViewGroup.MarginLayoutParams {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginEnd = dp(layout, 4f)
        return params
    }
}
