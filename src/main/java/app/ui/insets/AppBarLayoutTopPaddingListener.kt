package app.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Edge-to-edge app bars: pads the view's top by the status-bar inset (keeping its other padding) and
 * passes the insets on unchanged. [source] is the id the merged insets listener of the release had for
 * the calling screen; every screen gets the same top padding.
 */
class AppBarLayoutTopPaddingListener(@Suppress("unused") private val source: Int = 0) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return insets
    }
}
