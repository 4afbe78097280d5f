/*
 * Runs one of two one-second countdowns, chosen by the public constructor used. A StatusCardView
 * with an optional ZonedDateTime gives type 0: it shows the seconds left on the card, and on
 * finish it shows a refunded message with the formatted time, greys the text and disables the
 * details link. A MapActionTask with a B_2 gives type 1: it does nothing per tick, and on finish
 * it runs the task, drops the timer held in the B_2 object and overwrites a stored preference.
 */
package app.parkinglot

import android.content.SharedPreferences
import android.os.CountDownTimer
import app.core.PreferenceStore
import app.map.MapActionTask
import androidx.core.content.ContextCompat as ColorResolver
import app.util.ReservationScreens
import com.google.android.gms.internal.measurement.B_2
import com.lanvoza.R
import java.time.ZonedDateTime

class StateCountDownTimer : CountDownTimer {
    /**
     * Typed Any because each constructor stores different classes; the handlers cast back to the
     * class that counterType implies.
     */
    val target1: Any
    val target2: Any?
    val counterType: Int

    private constructor(millis: Long, counterType: Int, target1: Any, target2: Any?) : super(millis, 1000) {
        this.target1 = target1
        this.target2 = target2
        this.counterType = counterType
    }
    override fun onTick(millis: Long) {
        when (counterType) {
            0 -> onTickFrame(millis)
            else -> {}
        }
    }
    constructor(countDown: Long, target1: StatusCardView, target2: ZonedDateTime?) : this(countDown, 0, target1, target2)


    override fun onFinish() {
        when (counterType) {
            0 -> onFinishLive()
            else -> onFinishHook()
        }
    }


    private fun onTickFrame(millis: Long) {
        val seconds = millis / 1000
        val statusView = target1 as StatusCardView
        statusView.stateTextView.text = statusView.context.getString(R.string.request_dropped_countdown_string, seconds)
    }

    constructor(target1: MapActionTask, target2: B_2, millis: Long) : this(millis, 1, target1, target2)


    private fun onFinishLive() {
        val statusView = target1 as StatusCardView

        // A null time yields an empty string in the message instead of failing.
        val formattedTime = target2?.let {
            ReservationScreens.formatDateTime(it as ZonedDateTime)
        } ?: ""
        statusView.stateTextView.text = statusView.context.getString(R.string.request_dropped_costed_refunded_string, formattedTime)

        // ColorResolver here is an alias for androidx ContextCompat, so getColor resolves the
        // colour resource against the card's context.
        with(ColorResolver) {
            statusView.stateTextView.setTextColor(
                getColor(
                    statusView.context,
                    R.color.text_secondary
                )
            )
        }
        statusView.seeTextView.text = statusView.context.getString(R.string.request_dropped_view_details)

        with(ColorResolver) {
            statusView.seeTextView.setTextColor(
                getColor(
                    statusView.context,
                    R.color.text_secondary
                )
            )
        }
        // Removing the listener and clickability stops the details link from acting once the
        // countdown has ended.
        statusView.seeTextView.setOnClickListener(null)
        statusView.seeTextView.isClickable = false
    }



    private fun onFinishHook() {
        (target1 as MapActionTask).invoke()

        val reminderState: B_2 = target2 as B_2

        // Cancel any existing timer
        val existingTimer = reminderState.c as StateCountDownTimer?
        if (existingTimer != null) {
            existingTimer.cancel()
        }

        reminderState.c = null

        // Update preferences
        val controller = reminderState.b as PreferenceStore
        val prefs: SharedPreferences = controller.preferences
        val editor: SharedPreferences.Editor = prefs.edit()
        // apply() writes in the background without blocking the caller.
        editor.putLong("open_trunk_reminder_time", -1L)
        editor.apply()
    }


}
