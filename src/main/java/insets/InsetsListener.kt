package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads a screen's edge section by the system bars (the release's inset lambdas, by [kind]):
 * 14 a header (top inset), 15 a footer (bottom inset). The insets are passed on unconsumed.
 */
class InsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            14 -> view.updatePadding(top = bars.top)
            15 -> view.updatePadding(bottom = bars.bottom)
            else -> throw IllegalArgumentException("InsetsListener kind $kind")
        }
        return insets
    }
}
