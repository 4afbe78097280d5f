package app.parkinglot

import android.view.View
import com.lanvoza.view.widget.WemoPassOnSaleTimerView

/**
 * Resets the pass-on-sale timer when its view leaves the window (branch 0 of the merged
 * ViewAttachListener; its other branches were Compose internals). Keeps the (view, target, kind)
 * constructor of the call site.
 */
class TimerResetOnDetach(
    val view: WemoPassOnSaleTimerView,
    val target: WemoPassOnSaleTimerView,
    kind: Int = 0,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // The listener is removed before resetTimer, so one detach resets the timer once.
        view.removeOnAttachStateChangeListener(this)
        target.resetTimer()
    }
}
