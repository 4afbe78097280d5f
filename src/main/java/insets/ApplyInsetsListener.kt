package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the capture screens' sections by the system bars ([kind] is the release's branch number):
 * 20/22 the camera area (bottom inset, above the navigation bar), 21/23 the header (top inset, below
 * the status bar) of the licence-front and selfie steps. The insets are passed on unconsumed.
 */
class ApplyInsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            20, 22 -> view.updatePadding(bottom = bars.bottom)
            21, 23 -> view.updatePadding(top = bars.top)
            else -> throw IllegalArgumentException("ApplyInsetsListener kind $kind")
        }
        return insets
    }
}
