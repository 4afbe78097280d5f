/*
 * Drives several unrelated countdown screens from one CountDownTimer subclass that ticks once per
 * second. The integer kind chooses which screen-specific tick and finish handlers run, and target
 * holds the object those handlers cast and update. For each kind, the tick and finish handlers
 * cast target to the same class, so the kind passed in must match the target's class, or the first
 * callback that reads it throws ClassCastException. Kind 5 does no per-tick work. Any kind outside
 * 0 to 5 drives the SMS resend button. This class never calls start() or cancel() itself; it only
 * reacts to the timer callbacks.
 */
package app.parkinglot

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.action.PromotionDialogAction
import app.analytics.AnalyticsLogger
import app.analytics.bundle.EventBundles
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.compose.BundleFactory
import app.core.ScooterNotifyState
import app.coupon.CouponDetailFragment
import app.coupon.CouponDetailPresenter
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog.base.DialogBuilder
import app.dialog.image.IllustratedDialog
import app.map.MapActionTask
import app.map.MapClickAction
import app.map.MapDialogAction
import app.map.MapFragment
import app.map.MapPresenter
import app.map.NavigationTarget
import app.model.wrapper.TaggedDispatcher
import app.promotion.payment.PromotionPaymentFragment
import app.support2.UiUtils
import app.ui.ColorResolver
import app.ui.ColorStateResolver
import app.ui.click.TaggedClickListener
import app.widget.DialogButtonClickListener
import com.lanvoza.R
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
import com.lanvoza.view.widget.WemoPassOnSaleTimerView
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

class CountDownAction : CountDownTimer {
    /**
     * Selects the handler in onTick and onFinish; values outside 0 to 5 fall through to the SMS
     * resend handlers.
     */
    val kind: Int
    /**
     * Declared nullable, but every handler that reads it uses a non-null cast, so a null target
     * throws on the first such callback.
     */
    val target: Any?

    constructor(millis: Long, target: Any?, kind: Int) : super(millis, 1000L) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, millis: Long, kind: Int) : super(millis, 1000L) {
        this.target = target
        this.kind = kind
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> onTickElapsed(millisUntilFinished)
            1 -> onTickFrame(millisUntilFinished)
            2 -> onTickTask(millisUntilFinished)
            3 -> onTickPocket(millisUntilFinished)
            4 -> onTickSearch(millisUntilFinished)
            // Kind 5 does nothing on tick and acts only in onFinish.
            5 -> Unit
            else -> onTickRide(millisUntilFinished)
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> onFinishBody()
            1 -> onFinishLive()
            2 -> onFinishBurst()
            3 -> onFinishOption()
            4 -> onFinishHook()
            5 -> onFinishNotify()
            else -> onFinishSignal()
        }
    }


    /**
     * Kind 0 tick tints the timer by urgency: above 5 minutes green, above 3 minutes roundTwo,
     * otherwise primary. Example: 240000 ms is not above 5 minutes but is above 3, so the tint is
     * roundTwo and the text reads 04:00.
     */
    private fun onTickElapsed(millisUntilFinished: Long) {
        val pomodoro = target as WemoPassOnSaleTimerView
        // onFinishBody resets this to null, so a non-null value means a countdown is running on
        // the view.
        pomodoro.currentMillisUntilFinished = millisUntilFinished
        pomodoro.visibility = View.VISIBLE
        val color = when {
            millisUntilFinished > 5.minutes.inWholeMilliseconds -> R.color.color_green
            millisUntilFinished > 3.minutes.inWholeMilliseconds -> R.color.roundTwo
            else -> R.color.primary
        }
        pomodoro.binding.timerBackground.backgroundTintList =
            ColorStateResolver.getColorStateList(pomodoro.context, color)
        // Integer division drops the sub-second part, so 59999 ms shows 00:59.
        pomodoro.binding.timerText.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
    }


    /**
     * The stored time is cleared and the view hidden before the optional listener runs, so the
     * listener sees the view already gone.
     */
    private fun onFinishBody() {
        val pomodoro = target as WemoPassOnSaleTimerView
        pomodoro.currentMillisUntilFinished = null
        pomodoro.visibility = View.GONE
        pomodoro.onFinishListener?.invoke()
    }

    private fun onTickFrame(millisUntilFinished: Long) {
        val presenter = target as CouponDetailPresenter
        // The presenter can hold a null view; in that case the tick is dropped without error.
        val view = presenter.view as CouponDetailFragment?
        if (view != null) {
            val totalSecond = millisUntilFinished / 1000
            val minutes = totalSecond / 60
            val seconds = totalSecond % 60
            // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 2:05.
            // Seconds are zero-padded but minutes are not.
            val countDownText = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
            view.countDownText.text = view.getString(R.string.coupon_detail_countdown_text, countDownText)
        }
    }


    /**
     * The countdown-end event is logged with the coupon's product id and title before the view is
     * checked, so it is recorded even when no view is attached.
     */
    private fun onFinishLive() {
        val presenter = target as CouponDetailPresenter
        val userEventTracker = presenter.userEventTracker
        val pointProduct = presenter.coupon.pointProduct

        // Tracking the "count down timer end" event
        val bundle = BundleFactory.create("view", "coupon_page")
        val action = TrackingEvent.COUPON_PAGE_COUNT_DOWN_END
        bundle.putString("description", action.description)
        EventBundles.putAction(InteractionType.DISPLAY, bundle, "action", action, "object")
        bundle.putString("product_id", pointProduct.id)
        bundle.putString("product", pointProduct.title)

        // Logging the event
        AnalyticsLogger.logEventDefault(userEventTracker.tracker, "wemo_points", bundle, 4)

        // Showing a custom dialog when the countdown ends
        val view = presenter.view as CouponDetailFragment?
        if (view != null) {
            // The fail dialog has no negative button and ignores outside taps, so its confirm
            // action, TaggedDispatcher(view, 14), is the only way out.
            val dialog = StatusDialog(view.requireContext(), StatusType.FAIL)
            dialog.setTitle(view.getString(R.string.coupon_detail_fail_title))
            dialog.setMessage(view.getString(R.string.coupon_detail_fail_message), false)
            dialog.confirmAction = TaggedDispatcher(view, 14)
            dialog.showNegativeButton = false
            dialog.cancelableOutside = false
            dialog.show()
        }
    }


    private fun onTickTask(millisUntilFinished: Long) {
        val dialog = target as WemoPassPromotionBottomSheet
        // remainingSeconds receives the raw millisecond value, not seconds.
        val remainingSeconds = millisUntilFinished
        dialog.remainingSeconds = remainingSeconds
        // 300000 ms and 180000 ms are 5 and 3 minutes, the same thresholds as onTickElapsed.
        val backgroundColor =
            if (remainingSeconds > 300000L) R.color.color_green else if (remainingSeconds > 180000L) R.color.roundTwo else R.color.primary
        dialog.binding.timerCard.setCardBackgroundColor(ColorResolver.getColor(dialog.requireContext(), backgroundColor))
        dialog.binding.timerText.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
    }

    /**
     * Kind 3 finish clears the stored countdown and disables the pay button before the dialog
     * appears.
     */
    private fun onFinishOption() {
        val fragment = target as PromotionPaymentFragment
        fragment.countdownMillis = null
        fragment.binding.payButton.isEnabled = false
        val ctx = fragment.requireContext()
        StatusDialog(ctx, StatusType.FAIL).apply {
            setTitle(fragment.getString(R.string.wemo_pass_promotion_dialog_title))
            confirmAction = PromotionDialogAction(fragment, 19)
            negativeButtonRes = R.string.keep_action_title
            showNegativeButton = false
            cancelableOutside = false
            show()
        }
        fragment.userEventTracker.logPassPromotionOutdated()
    }


    /**
     * Kind 2 finish reports expiry with a toast rather than a dialog. Dismissal comes after the
     * toast and the log call, which both read from the sheet.
     */
    private fun onFinishBurst() {
        val bottomSheet = target as WemoPassPromotionBottomSheet

        UiUtils.showFormattedToast(bottomSheet, R.string.wemo_pass_promotion_dialog_title)
        bottomSheet.userEventTracker.logPassPromotionOutdated()
        bottomSheet.dismissSheet()
    }

    /**
     * Kind 3 tick: despite its name, totalSeconds carries milliseconds, as the division by 1000
     * below shows. One colour state list tints the background, the label and the text. Example:
     * 200000 ms is above 180000 but not 300000, so the tint is roundTwo and the text reads 03:20.
     */
    private fun onTickPocket(totalSeconds: Long) {
        val fragment = target as PromotionPaymentFragment
        // onFinishOption sets this back to null when the countdown ends.
        fragment.countdownMillis = totalSeconds
        val backgroundColor = when {
            totalSeconds > 300000L -> R.color.color_green
            totalSeconds > 180000L -> R.color.roundTwo
            else -> R.color.primary
        }
        val resolvedColorStateList = ColorStateResolver.getColorStateList(fragment.requireContext(), backgroundColor)
        fragment.binding.countdownBackground.backgroundTintList = resolvedColorStateList
        fragment.binding.countdownLabel.apply {
            setTextColor(resolvedColorStateList)
            backgroundTintList = resolvedColorStateList
            compoundDrawableTintList = resolvedColorStateList
        }
        fragment.binding.countdownText.apply {
            setTextColor(resolvedColorStateList)
            backgroundTintList = resolvedColorStateList
            compoundDrawableTintList = resolvedColorStateList
        }
        fragment.binding.countdownText.text = DateUtils.formatElapsedTime(totalSeconds / 1000)
    }


    /**
     * Kind 4 finish: the rent is cancelled only when the state flag is ready, and only then is the
     * warning dialog shown.
     */
    private fun onFinishHook() {
        val presenter = target as MapPresenter
        // Zeroed before the ready check, so the presenter records expiry even when the handler
        // returns early.
        presenter.countDownMillis = 0L
        if (!presenter.state.flag.isReady()) {
            return
        }
        // The rent is cancelled before any view work, so it happens even when no view is attached.
        presenter.cancelRent(false)
        val mapInterface = presenter.view as NavigationTarget?
        if (mapInterface != null) {
            val mapFragment = mapInterface as MapFragment
            // Clears the top snack bar and any dialog currently showing, so the warning dialog is
            // the only one on screen.
            mapFragment.dismissTopSnackBar()
            val dialog = mapFragment.activeDialog
            if (dialog != null) {
                val visibleDialog = if (dialog.isDialogShowing()) dialog else null
                if (visibleDialog != null) {
                    visibleDialog.dismissDialog()
                }
            }
            val title = mapFragment.getString(R.string.map_time_plan_not_enough_title)
            val message = mapFragment.getString(R.string.map_time_plan_not_enough_msg)

            // The new dialog is stored as activeDialog, so a later pass through this handler finds
            // it and can dismiss it if it is still showing.
            StatusDialog(mapFragment.requireContext(), StatusType.WARNING).apply {
                showNegativeButton = false
                setTitle(title)
                setMessage(message, false)
                negativeButtonRes = R.string.ride_finish_button
                confirmAction = MapDialogAction(mapFragment, 2)
                show()
            }.also { mapFragment.activeDialog = it }
        }
    }



    /**
     * Kind 4 tick saves the remaining time on the presenter, updates the panel text, then picks
     * the timer colour from the whole minutes left.
     */
    private fun onTickSearch(millisUntilFinished: Long) {
        val presenter = target as MapPresenter
        presenter.countDownMillis = millisUntilFinished

        val mapInterface = presenter.view as NavigationTarget?
        if (mapInterface != null) {
            val slidingUpPanel = (mapInterface as MapFragment).slidingUpPanel
            slidingUpPanel.setCountdownTimeText(millisUntilFinished)
        }

        // Counts whole minutes. 5L..10L is tested first, so exactly 5 minutes is green. Examples:
        // 330000 ms gives 5 (green), 299000 ms gives 4 (roundTwo), 45000 ms gives 0 (primary), and
        // 660000 ms gives 11, which is outside both ranges and so also primary.
        when (millisUntilFinished / 1000 / 60) {
            in 5L..10L -> {
                // Each branch re-reads the view and skips colouring when it is null.
                val view = presenter.view as NavigationTarget?
                if (view != null) {
                    val slidingUpPanelForWarning = (view as MapFragment).slidingUpPanel
                    slidingUpPanelForWarning.setTimerLayoutColor(R.color.color_green)
                }
            }
            in 1L..5L -> {
                val view = presenter.view as NavigationTarget?
                if (view != null) {
                    val slidingUpPanelForDanger = (view as MapFragment).slidingUpPanel
                    slidingUpPanelForDanger.setTimerLayoutColor(R.color.roundTwo)
                }
            }
            else -> {
                val view = presenter.view as NavigationTarget?
                if (view != null) {
                    val slidingUpPanelForSafe = (view as MapFragment).slidingUpPanel
                    slidingUpPanelForSafe.setTimerLayoutColor(R.color.primary)
                }
            }
        }
    }


    private fun onFinishNotify() {
        val notifyState = target as ScooterNotifyState
        // A null config counts as unsupported, so no dialog is offered. attemptCount counts only
        // from 4 upward.
        val config = notifyState.configStore.getAppConfig()
        // Offer the scooter notify dialog only when the feature is supported and a search went wrong
        if ((config?.isSupportedScooterNotify ?: false) &&
            (notifyState.hasNoScooter || notifyState.attemptCount > 3 || notifyState.hasReserveError || notifyState.hasRentError) &&
            notifyState.isPending
        ) {
            // Without a presenter, both the analytics event and the dialog are skipped, and only
            // the reset below runs.
            val presenter = notifyState.mapPresenter
            if (presenter != null) {
                val analytics = presenter.analytics
                val bundle = EventBundles.createBundle(analytics, "view", "map")
                bundle.putString("description", TrackingEvent.DISPLAY_SCOOTER_NOTIFY_DIALOG.description)
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                AnalyticsLogger.logEventDefault(analytics.tracker, "find_wemo", bundle, 4)
                val mapInterface = presenter.view as NavigationTarget?
                if (mapInterface != null) {
                    // This task is run through MapClickAction when the positive button is tapped;
                    // DialogButtonClickListener pairs that action with the dialog.
                    val task = MapActionTask(presenter, 3)
                    val mapFragment = mapInterface as MapFragment
                    val dialog = IllustratedDialog(mapFragment.requireContext(), 4)
                    val title = mapFragment.getString(R.string.scooter_notify_dialog_title)
                    (dialog.titleView as TextView?)?.text = title
                    val message = mapFragment.getString(R.string.scooter_notify_dialog_message)
                    (dialog.messageView as TextView?)?.text = message
                    (dialog.imageView as ImageView?)?.setImageResource(R.drawable.img_scooter_notify)
                    val confirmText = mapFragment.getString(R.string.scooter_notify_dialog_confirm)
                    (dialog.positiveButton as Button?)?.text = confirmText
                    val clickAction = MapClickAction(task, 0)
                    (dialog.positiveButton as Button?)?.setOnClickListener(DialogButtonClickListener(0, dialog, clickAction))
                    (dialog.negativeButton as Button?)?.setOnClickListener(TaggedClickListener(dialog, 12))
                    val laterText = mapFragment.getString(R.string.scooter_notify_not_now)
                    (dialog.negativeButton as Button?)?.text = laterText
                    dialog.shownDialog = (dialog.builder as DialogBuilder).show()
                }
            }
        }
        // The reset runs whether or not the dialog was offered, so the next search countdown
        // starts with the pending flag off, the error flags cleared and the attempt count at zero.
        notifyState.isPending = false
        notifyState.hasNoScooter = false
        notifyState.attemptCount = 0
        notifyState.hasReserveError = false
        notifyState.hasRentError = false
    }


    /**
     * Default-kind finish sets a deadline 60000 ms (one minute) from now and re-enables the resend
     * button with the timeout text.
     */
    private fun onFinishSignal() {
        val onSubmitSmsCodeFragment: SubmitSmsCodeFragment = target as SubmitSmsCodeFragment
        onSubmitSmsCodeFragment.deadlineMillis = System.currentTimeMillis() + 60000L
        val fragment = onSubmitSmsCodeFragment
        fragment.binding.resendButton.text = fragment.getString(R.string.submit_sms_time_out)
        fragment.binding.resendButton.isEnabled = true
    }

    /**
     * Default-kind tick shows the whole seconds left and keeps resend disabled; for example, 42500
     * ms shows 42.
     */
    private fun onTickRide(millisUntilFinished: Long) {
        val fragment = target as SubmitSmsCodeFragment
        fragment.binding.resendButton.text = fragment.getString(R.string.submit_sms_submit_code_format, millisUntilFinished / 1000L)
        fragment.binding.resendButton.isEnabled = false
    }

}
