package app.parkinglot

import android.os.CountDownTimer
import android.text.format.DateUtils
import app.analytics.AnalyticsBundles
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.coupon.CouponDetailFragment
import app.coupon.CouponDetailPresenter
import app.dialog3.CacheEventSource
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.support2.UiUtils
import androidx.core.content.ContextCompat
import com.lanvoza.R
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
import java.util.Locale

/*
 * The count-down timers that the merged CountDownAction(…, kind) gave its callers, one class per caller
 * with just that caller's tick/finish branch. Each keeps the caller's constructor shape; kind is the
 * release's branch number and is not read. All tick once a second.
 */

/** Kind 1: the coupon page's expiry count-down ("m:ss"); at the end it logs the event and shows a fail dialog. */
class CouponExpiryCountDown(millis: Long, val presenter: CouponDetailPresenter, kind: Int = 1) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val view = presenter.view as CouponDetailFragment? ?: return
        // Integer division drops partial seconds: 125400 ms becomes 125 s, shown as "2:05".
        val totalSecond = millisUntilFinished / 1000
        val text = String.format(Locale.getDefault(), "%d:%02d", totalSecond / 60, totalSecond % 60)
        view.countDownText.text = view.getString(R.string.coupon_detail_countdown_text, text)
    }

    override fun onFinish() {
        val pointProduct = presenter.coupon.pointProduct
        val bundle = AnalyticsBundles.create(presenter.tracker, "view", "coupon_page")
        val action = TrackingEvent.COUPON_PAGE_COUNT_DOWN_END
        bundle.putString("description", action.description)
        AnalyticsBundles.putActionAndObject(InteractionType.DISPLAY, bundle, "action", action, "object")
        bundle.putString("product_id", pointProduct.id)
        bundle.putString("product", pointProduct.title)
        presenter.tracker.logEvent("wemo_points", bundle)

        // The dialog needs the fragment still attached to the presenter; the event is logged either way.
        val view = presenter.view as CouponDetailFragment? ?: return
        val dialog = StatusDialog(view.requireContext(), StatusType.FAIL)
        dialog.setTitle(view.getString(R.string.coupon_detail_fail_title))
        dialog.setMessage(view.getString(R.string.coupon_detail_fail_message), false)
        // Confirm leaves the expired coupon's page; it is the only exit (no negative button, no outside cancel).
        dialog.confirmAction = CacheEventSource { view.requireActivity().onBackPressedDispatcher.onBackPressed() }
        dialog.showNegativeButton = false
        dialog.cancelableOutside = false
        dialog.show()
    }
}

/** Kind 2: the pass-promotion sheet's offer timer; green above 5 min, roundTwo above 3 min, else primary. */
class PassPromotionCountDown(val sheet: WemoPassPromotionBottomSheet, millis: Long, kind: Int = 2) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // remainingSeconds holds milliseconds, so 300000 and 180000 are the 5- and 3-minute bands.
        sheet.remainingSeconds = millisUntilFinished
        val color = if (millisUntilFinished > 300000L) R.color.color_green
        else if (millisUntilFinished > 180000L) R.color.roundTwo else R.color.primary
        sheet.binding.timerCard.setCardBackgroundColor(ContextCompat.getColor(sheet.requireContext(), color))
        sheet.binding.timerText.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        UiUtils.showFormattedToast(sheet.context, R.string.wemo_pass_promotion_dialog_title)
        sheet.userEventTracker.logPassPromotionOutdated()
        sheet.dismiss()
    }
}

/** Kind 6: the SMS code screen's resend count-down; at the end resending is enabled again. */
class SmsResendCountDown(millis: Long, val fragment: SubmitSmsCodeFragment, kind: Int = 6) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // The remaining whole seconds are shown, for example 42900 ms gives 42.
        fragment.binding.resendButton.text =
            fragment.getString(R.string.submit_sms_submit_code_format, millisUntilFinished / 1000L)
        fragment.binding.resendButton.isEnabled = false
    }

    override fun onFinish() {
        // The next deadline is set 60 s from the moment the timer finishes.
        fragment.deadlineMillis = System.currentTimeMillis() + 60000L
        fragment.binding.resendButton.text = fragment.getString(R.string.submit_sms_time_out)
        fragment.binding.resendButton.isEnabled = true
    }
}

/**
 * A count-down that hands each tick the [format] filled with the whole seconds left (e.g. "%d s" with
 * 7400 ms left gives "7 s") and calls [onDone] at the end.
 */
class FormattedCountDown(
    val format: String,
    millis: Long,
    interval: Long,
    val onText: (String) -> Unit,
    val onDone: () -> Unit
) : CountDownTimer(millis, interval) {

    override fun onTick(millisUntilFinished: Long) {
        onText(String.format(Locale.getDefault(), format, millisUntilFinished / 1000L))
    }

    override fun onFinish() {
        onDone()
    }
}
