/*
 * Shows a collapsed countdown card with the remaining time, a close button and a scooter light
 * button. Taps on both buttons are forwarded to an optional CountdownListener. Callers call
 * setTime on each tick and can restyle the card through setLayoutColor and setScooterLightIcon.
 */
package com.lanvoza.view.widget

import parkinglot.CountdownListener

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.lanvoza.R

import java.util.Locale
import java.util.concurrent.TimeUnit

class CollapsedCountdownTimerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private lateinit var cardView: CardView
    private lateinit var closeButton: ImageButton
    private lateinit var scooterLightButton: ImageButton
    lateinit var remainingTimeText: AppCompatTextView

    /**
     * Set after construction; while it is null, button taps do nothing.
     */
    var listener: CountdownListener? = null

    init {
        val inflateView = View.inflate(context, R.layout.collapsed_countdown_timer_layout, this)
        cardView = inflateView.requireViewById(R.id.pl_countdown_card_view)
        closeButton = inflateView.requireViewById(R.id.pl_countdown_cancel_button)
        scooterLightButton = inflateView.requireViewById(R.id.pl_countdown_turn_off_light_button)
        remainingTimeText = inflateView.requireViewById(R.id.pl_countdown_remaining_time_text)

        // Close reports onPause and the light button reports onFlashSuccess to whichever listener
        // is set at the moment of the tap.
        closeButton.setOnClickListener {
            listener?.onPause()
        }
        scooterLightButton.setOnClickListener {
            listener?.onFlashSuccess()
        }
    }

    fun setLayoutColor(@ColorRes colorRes: Int) {
        // The card's current default color is checked first, so the background is replaced only
        // when the resolved color differs.
        val color = cardView.cardBackgroundColor.defaultColor
        val resolved = ContextCompat.getColor(context, colorRes)
        if (color != resolved) {
            cardView.setCardBackgroundColor(resolved)
        }
    }

    fun setScooterLightIcon(@DrawableRes icon: Int) {
        scooterLightButton.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setTime(millisUntilFinished: Long) {
        // Formats as mm:ss with minutes not capped at 59. For example, 3,725,000 ms gives 62
        // minutes and 3725 - 3720 = 5 seconds, shown as "62:05".
        val rootFormat ="%02d:%02d".format(
            Locale.getDefault(),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))

        remainingTimeText.text = rootFormat
    }
}
