package app.parkinglot

import android.view.View
import com.lanvoza.view.widget.WemoEditText

/**
 * Clears a WemoEditText's result line when its field gains focus (mode 0 of the merged
 * FocusHideKeyboardListener; its other modes were keyboard/insets helpers nothing kept uses).
 * Keeps the (target, mode) constructor of the call site.
 */
class ResultClearOnFocus(val target: WemoEditText, mode: Int = 0) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) target.showResult("", false)
    }
}
