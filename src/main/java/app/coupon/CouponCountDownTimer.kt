package app.coupon

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import app.parkinglot.StatusCardView
import app.util.formatDateTime
import com.lanvoza.R
import java.time.ZonedDateTime

/**
 * Counts down an ongoing coupon's card once a second: each tick shows the seconds left; at the end
 * the card shows the redemption time ([redeemedAt], empty when unknown) in the secondary colour and
 * its details text stops taking clicks.
 */
class CouponCountDownTimer(millis: Long, private val card: StatusCardView, private val redeemedAt: ZonedDateTime?) :
    CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        card.stateTextView.text = card.context.getString(R.string.request_dropped_countdown_string, millisUntilFinished / 1000)
    }

    override fun onFinish() {
        val context = card.context
        card.stateTextView.text = context.getString(R.string.request_dropped_costed_refunded_string, redeemedAt?.formatDateTime() ?: "")
        card.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        card.seeTextView.text = context.getString(R.string.request_dropped_view_details)
        card.seeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        card.seeTextView.setOnClickListener(null)
        card.seeTextView.isClickable = false
    }
}
