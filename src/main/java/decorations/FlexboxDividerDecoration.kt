package decorations

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.flexbox.FlexboxItemDecoration

/** Flexbox item spacing whose divider drawable can be set as a property. */
class FlexboxDividerDecoration(context: Context) : FlexboxItemDecoration(context) {
    var drawable: Drawable? = null
        set(value) {
            field = value
            if (value != null) setDrawable(value)
        }
}
