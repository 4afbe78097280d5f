/*
 * Reads badge sizes from the context's resources once, at construction, as float pixel values. The
 * touch listener uses marginStart and marginTop to bound a drag, and iconSize to detect a drop on
 * the delete button.
 */
package app.webview

import android.content.Context
import com.lanvoza.R

class BadgeDimensions(context: Context) {
    val marginStart = context.resources.getDimension(R.dimen.badge_margin_start)
    val marginTop = context.resources.getDimension(R.dimen.badge_margin_top)

    init {
        context.resources.getDimension(R.dimen.badge_edge_margin)
        context.resources.getDimension(R.dimen.badge_shadow_size)
        context.resources.getDimension(R.dimen.badge_shadow_x_offset)
        context.resources.getDimension(R.dimen.badge_shadow_y_offset)
        context.resources.getDimension(R.dimen.badge_icon_size_tablet)
        context.resources.getDimension(R.dimen.badge_icon_size_mobile)
    }

    /**
     * iconSize is also the drop radius: a release closer than this to the delete button dismisses
     * the badge.
     */
    val iconSize = context.resources.getDimension(R.dimen.badge_icon_size)
    val cornerRadius = context.resources.getDimension(R.dimen.badge_corner_radius)
    val padding = context.resources.getDimension(R.dimen.badge_padding)
}
