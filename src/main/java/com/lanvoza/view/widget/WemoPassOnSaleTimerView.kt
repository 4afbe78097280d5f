/*
 * Shows a pass on-sale countdown with a purchase button, a timer text and a subtitle, bound
 * through ViewTimerOnSaleBinding. The constructor binds the three children and routes button
 * clicks to a PassPurchaseClick built with this view. It then either resets at once or, when
 * already attached, registers a TimerResetOnDetach listener. resetTimer puts the view back to
 * hidden and idle by dropping the remaining time, the timer and both listeners.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewTimerOnSaleBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import app.parkinglot.tutorial.PassPurchaseClick
import app.util.ViewFinder
import android.os.CountDownTimer
import app.parkinglot.TimerResetOnDetach

class WemoPassOnSaleTimerView : FrameLayout {

    val binding: ViewTimerOnSaleBinding
    var currentMillisUntilFinished: Long? = null
    var countDownTimer: CountDownTimer? = null
    /** Length of the running on-sale countdown, as started by the pass page's renderer. */
    var millisInFuture: Long? = null
    var onPurchaseClickedListener: (() -> Unit)? = null
    var onFinishListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated with attachToRoot false and then added, so view is the layout's
        // own root, which the binding needs as a ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_timer_on_sale,
            this,
            false
        )
        addView(view)

        // bind the child views, remembering which id is missing if any
        var missingId = R.id.get_pass_button
        val getPassBtn = ViewFinder.findChildViewById(view, R.id.get_pass_button) as MaterialButton?
        if (getPassBtn != null) {
            missingId = R.id.timer_text_view
            val timerText = ViewFinder.findChildViewById(view, R.id.timer_text_view) as MaterialTextView?
            if (timerText != null) {
                missingId = R.id.timer_text_view_subtitle
                val subtitleText = ViewFinder.findChildViewById(view, R.id.timer_text_view_subtitle) as MaterialTextView?
                if (subtitleText != null) {
                    binding = ViewTimerOnSaleBinding(view as ConstraintLayout, getPassBtn, timerText, subtitleText)

                    getPassBtn.setOnClickListener(PassPurchaseClick(this, 9))

                    if (!isAttachedToWindow) {
                        resetTimer()
                    } else {
                        addOnAttachStateChangeListener(TimerResetOnDetach(this, this, 0))
                    }
                    // Returning here is the only path that assigns binding; every other path
                    // reaches the throw.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var timerMessage: CharSequence
        get() = binding.subtitleText.text
        set(value) {
            binding.subtitleText.text = value
        }

    fun resetTimer() {
        currentMillisUntilFinished = null
        visibility = View.GONE

        // The timer is cancelled before the reference is dropped, since once it is null it can no
        // longer be stopped here. millisInFuture is left unchanged.
        countDownTimer?.cancel()
        countDownTimer = null

        onPurchaseClickedListener = null
        onFinishListener = null
    }

}
