/*
 * Handles the keyboard's done action according to kind: kind 0 passes a WemoEditText's current
 * text to its listener, and any other kind submits a RentInputDialog.
 */
package app.parkinglot

import android.view.KeyEvent
import android.widget.TextView
import app.dialog3.RentInputDialog
import com.lanvoza.view.widget.WemoEditText

class EditorActionHandler(val target: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (this.kind) {
            0 -> {
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    val wemoEditText = this.target as WemoEditText
                    val text = wemoEditText.text
                    wemoEditText.listener?.onValueChanged(text)
                    true
                } else {
                    false
                }
            }
            else -> {
                if (actionId == 6) {
                    (this.target as RentInputDialog).submit()
                }
                // Returns false even after submitting, so the action is not reported as consumed
                // and the system's default handling still runs.
                false
            }
        }
    }
}
