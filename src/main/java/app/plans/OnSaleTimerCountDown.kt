package app.plans

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvoza.R
import com.lanvoza.view.widget.WemoPassOnSaleTimerView
import kotlin.time.Duration.Companion.minutes

/**
 * The WeMo Pass on-sale countdown (kind 0 of the left-out merged app.parkinglot.CountDownAction):
 * each second the timer view shows the remaining time, green above 5 minutes, roundTwo above 3,
 * primary below. At the end the view hides and its finish listener runs.
 */
class OnSaleTimerCountDown(millis: Long, private val timer: WemoPassOnSaleTimerView, val kind: Int = 0) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        timer.currentMillisUntilFinished = millisUntilFinished
        timer.visibility = View.VISIBLE
        val color = when {
            millisUntilFinished > 5.minutes.inWholeMilliseconds -> R.color.color_green
            millisUntilFinished > 3.minutes.inWholeMilliseconds -> R.color.roundTwo
            else -> R.color.primary
        }
        timer.binding.rootView.backgroundTintList = ContextCompat.getColorStateList(timer.context, color)
        // formatElapsedTime takes seconds: 754000 ms is shown as "12:34".
        timer.binding.timerText.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        timer.currentMillisUntilFinished = null
        timer.visibility = View.GONE
        timer.onFinishListener?.invoke()
    }
}
