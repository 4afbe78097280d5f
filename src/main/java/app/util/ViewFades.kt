package app.util

import android.view.View
import androidx.core.view.isVisible

/**
 * Fades the view in over [duration] ms, keeps it shown for [durationVisible] ms, fades it out over
 * [duration] ms again and then hides it and runs [listener] (e.g. the return camera's upload notice).
 */
fun View.fadeInOut(duration: Long, durationVisible: Long, listener: () -> Unit) {
    animate().alpha(1f).setStartDelay(0L).setDuration(duration).withEndAction {
        animate().alpha(0f).setStartDelay(durationVisible).setDuration(duration).withEndAction {
            isVisible = false
            listener()
        }.start()
    }.start()
}
