/*
 * Shows one line of description text; descriptionTextView must be assigned before setDescription,
 * or the lateinit read throws.
 */
package app.receipt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView

class DescriptionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var descriptionTextView: MaterialTextView

    fun setDescription(text: String) {
        descriptionTextView.text = text
    }
}
