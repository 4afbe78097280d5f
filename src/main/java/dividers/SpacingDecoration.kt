package dividers

import android.content.Context
import com.google.android.material.divider.MaterialDividerItemDecoration

/** A (usually invisible) divider used as a gap of [spacing] pixels between list items. */
class SpacingDecoration(context: Context, orientation: Int) : MaterialDividerItemDecoration(context, orientation) {
    var spacing: Int = 0
        set(value) {
            field = value
            dividerThickness = value
        }
}
