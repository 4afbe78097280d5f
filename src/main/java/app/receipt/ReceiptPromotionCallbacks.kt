/*
 * Dispatches one asynchronous result to the receipt screen using the fixed kind code chosen at
 * construction. Kinds 0, 3 and 5 handle failures, 1 stores VIP data and schedules promotion
 * alarms, and 2 builds the promotion bottom sheet for non-VIP users. Kind 4 shows the mission
 * prize card, 6 handles a trip-return response, 7 confirms a submit, and any other kind restarts
 * the return flow or opens the map. View work casts presenter.view to ReceiptInfoActivity? and is
 * skipped when the view is null, but presenter state and alarms are still updated.
 */
package app.receipt

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import retrofit2.Response
import app.ui.binding.ItemPriceBinding
import app.util.BundleFactory
import app.util.DateFormats
import app.vip.VipDiscountValidator
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import com.lanvoza.model.domain.WemoPassPromotionLocalPushType
import com.lanvoza.model.entity.ListResult
import com.lanvoza.receipt.DiscountType
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
import com.lanvoza.wemopass.promotion.WemoPassPromotionAlarmReceiver
import java.time.Duration
import java.time.Instant
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Routes one async result to the receipt screen. `kind` fixes the runtime type of `result`: 0, 3
 * and 5 take a Throwable; 1 a VIP status/plans pair; 2 a PromotionViewState; 4, 6 and 7 a
 * Response; any other value a Boolean. A mismatched type throws ClassCastException.
 */
class ReceiptPromotionCallbacks(val presenter: ReceiptPresenter, val kind: Int) :
    (Any?) -> Unit {

    /**
     * The casts to Pair<VipStatus, VipPlans> and ListResult<Any?> are unchecked because generics
     * are erased. Only the raw Pair or ListResult type is verified at the cast, so wrong element
     * types fail later, at first use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        // Any kind not listed, including negative values, falls through to the Boolean branch at
        // the end.
        when (kind) {
            0 -> {
                // If result is not a Throwable the cast throws here, before hideLoading runs.
                val error = result as Throwable
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                Logger3.error(error)
            }
            1 -> {
                val pair = result as Pair<VipStatus, VipPlans>
                // The pair is stored before any alarm logic runs. An early return for an unhandled
                // discount source therefore still leaves the new VIP data in presenter state.
                presenter.updateState(vipPair = pair)
                val vipDiscount = pair.first.vipDiscount
                // Alarms are scheduled only when the status carries a discount that
                // VipDiscountValidator accepts; a missing or rejected discount schedules nothing.
                if (vipDiscount != null && VipDiscountValidator.isValid(vipDiscount)) {
                    val source = vipDiscount.source
                    val scheduler = presenter.promotionAlarmScheduler
                    // Each handled source maps to two push types: amount reminders for
                    // RETURN_SCOOTER and percent reminders for RETURN_DISCOUNT.
                    val types = when (source) {
                        VipDiscount.Source.RETURN_SCOOTER -> {
                            listOf(
                                WemoPassPromotionLocalPushType.FIRST_AMOUNT_PROMOTION,
                                WemoPassPromotionLocalPushType.SECOND_AMOUNT_PROMOTION
                            )
                        }
                        VipDiscount.Source.RETURN_DISCOUNT -> {
                            listOf(
                                WemoPassPromotionLocalPushType.FIRST_PERCENT_PROMOTION,
                                WemoPassPromotionLocalPushType.SECOND_PERCENT_PROMOTION
                            )
                        }
                        else -> {
                            // This returns from invoke itself, so any other source schedules no
                            // alarms.
                            return
                        }
                    }
                    // Schedule a local push reminder for each promotion step.
                    for (type in types) {
                        // Each push type gets its own PendingIntent, distinguished by its request
                        // code.
                        val application = scheduler.application
                        val intent = Intent(application, WemoPassPromotionAlarmReceiver::class.java)
                        // The enum name, not the enum itself, is put into the intent as a string
                        // extra.
                        intent.putExtra("key-promotion-alarm-type-name", type.name)
                        // An equal PendingIntent with FLAG_UPDATE_CURRENT replaces the existing
                        // one's extras, and AlarmManager cancels any earlier alarm for the same
                        // PendingIntent. A repeated kind 1 result therefore reschedules each type
                        // instead of adding a second alarm.
                        val broadcast = PendingIntent.getBroadcast(
                            application,
                            type.getRequestCode(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // The !! throws NullPointerException if the system returns no
                        // AlarmManager.
                        val alarmManager = application.getSystemService(AlarmManager::class.java)!!
                        val currentTimeMillis = System.currentTimeMillis()
                        // The alarm uses wall-clock time and wakes the device. It may fire
                        // anywhere in a ten-minute window starting at now plus the type's delay.
                        // For example, a delay of 3,600,000 ms fires between 60 and 70 minutes
                        // from now.
                        alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            type.getDelayMillis() + currentTimeMillis,
                            10.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                            broadcast
                        )
                    }
                }
            }
            2 -> {
                val state = result as PromotionViewState
                // The destructuring gives vip as the status and plans as the plans. Nothing is
                // shown for a null pair or a VIP user, but updateState below still runs.
                state.vipPair?.let { (vip, plans) ->
                    if (!vip.isVipUser) {
                        (presenter.view as ReceiptInfoActivity?)?.let { receiptInfoActivity ->
                            val vipDiscount = plans.vipDiscount
                            // The layout is chosen from the discount in the plans, not the one in
                            // the status; a null discount falls to the NORMAL else branch.
                            val args = when (vipDiscount?.source) {
                                VipDiscount.Source.RETURN_SCOOTER -> {
                                    // minOf throws NoSuchElementException if plans is empty. The
                                    // cheapest price minus the discount is clamped to zero when it
                                    // is not positive. For example, prices 299 and 399 with
                                    // discount 50 give 249, while discount 400 gives 0.
                                    val price = plans.plans.minOf { it.price }
                                    val discount = price.minus(plans.vipDiscount!!.discount)
                                        .takeIf { it > 0 } ?: 0
                                    // The remaining free vouchers are clamped the same way: 5
                                    // total with 2 used gives 3, and 2 total with 5 used gives 0.
                                    val freeTimes =
                                        plans.durationVoucherAmount.minus(vipDiscount!!.usedVoucher)
                                            .takeIf { it > 0 } ?: 0
                                    // This takes the first trip discount that is not exactly 1F.
                                    // If none exists, the second line uses the generic charge
                                    // string instead of the formatted price.
                                    val tripDiscount =
                                        plans.tripDiscountMap.firstOrNull { it.discount != 1F }
                                            ?.formattedDiscount
                                    // The positional arguments are the discount type, the end
                                    // time, a title string, a caption string, a numeric value and
                                    // the button label.
                                    WemoPassPromotionBottomSheet.PromotionArgs(
                                        DiscountType.AMOUNT,
                                        vipDiscount.endAt,
                                        receiptInfoActivity.getString(
                                            R.string.wemo_pass_promotion_scooter,
                                            discount,
                                            freeTimes
                                        ),
                                        tripDiscount?.let {
                                            receiptInfoActivity.getString(
                                                R.string.wemo_pass_promotion_price,
                                                it
                                            )
                                        } ?: receiptInfoActivity.getString(R.string.wemo_pass_promotion_price_charge),
                                        discount,
                                        receiptInfoActivity.getString(R.string.wemo_pass_buy_subscription_now)
                                    )
                                }
                                VipDiscount.Source.RETURN_DISCOUNT -> {
                                    // For this source, discount is used directly as the base of
                                    // the locale-dependent value below.
                                    val discount = vipDiscount!!.discount
                                    WemoPassPromotionBottomSheet.PromotionArgs(
                                        DiscountType.PERCENT,
                                        vipDiscount.endAt,
                                        receiptInfoActivity.getString(
                                            R.string.wemo_pass_promotion_discount,
                                            plans.durationVoucherAmount
                                        ),
                                        receiptInfoActivity.getString(R.string.wemo_pass_promotion_price_ride),
                                        if (Locale.getDefault().language == Locale.CHINESE.language) {
                                            // The branch depends on the JVM default locale at call
                                            // time, not on the activity's configuration. Under
                                            // Chinese, 80 becomes 8 and 85 stays 85.
                                            if (discount % 10 == 0) discount / 10 else discount
                                        } else {
                                            // Under any other language the value is 100 minus
                                            // discount, so 80 becomes 20.
                                            100 - discount
                                        },
                                        receiptInfoActivity.getString(R.string.wemo_pass_buy_subscription_now)
                                    )
                                }
                                // A promotion code carries no end time argument and no numeric
                                // value; its end date appears only inside the caption text.
                                VipDiscount.Source.PROMOTION_CODE -> {
                                    WemoPassPromotionBottomSheet.PromotionArgs(
                                        DiscountType.PROMOTION_CODE, null,
                                        receiptInfoActivity.getString(R.string.wemo_pass_promotion_code_title),
                                        receiptInfoActivity.getString(
                                            R.string.wemo_pass_promotion_code_caption,
                                            DateFormats.formatDate(vipDiscount!!.endAt)
                                        ),
                                        null,
                                        receiptInfoActivity.getString(R.string.wemo_pass_buy_subscription_now)
                                    )
                                }
                                else -> {
                                    // This branch covers a null discount and every source not
                                    // matched above.
                                    WemoPassPromotionBottomSheet.PromotionArgs(
                                        DiscountType.NORMAL, null,
                                        receiptInfoActivity.getString(
                                            R.string.wemo_pass_promotion_charge,
                                            plans.durationVoucherAmount
                                        ),
                                        receiptInfoActivity.getString(R.string.wemo_pass_promotion_price_charge),
                                        null,
                                        receiptInfoActivity.getString(R.string.wemo_pass_buy_subscription_now)
                                    )
                                }
                            }
                            // A new sheet instance is built on each call. Its arguments travel in
                            // a Bundle under the key arg_promotion.
                            val sheet = WemoPassPromotionBottomSheet()
                            sheet.arguments = BundleFactory.create("arg_promotion" to args)
                            sheet.show(receiptInfoActivity.supportFragmentManager, null)
                        }
                    }
                }
                // false is passed as updateState's first parameter after every kind 2 result,
                // whether or not a sheet was shown.
                presenter.updateState(false)
            }
            // This is the same handling as kind 0: hide the loading indicator and log the error.
            3 -> {
                val error = result as Throwable
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                Logger3.error(error)
            }
            4 -> {
                // As in the other branches, a result of the wrong type throws ClassCastException
                // at this cast.
                val response = result as Response<*>
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                // A null body yields null data and takes the empty branch below.
                val listResult = response.body() as ListResult<Any?>?
                val data = listResult?.data
                // A null body, null data and an empty list all show an unanimated card with no
                // prize.
                if (data.isNullOrEmpty()) {
                    (presenter.view as ReceiptInfoActivity?)?.showPrizeCard(
                        pendingMissionRidePrize = null,
                        showAnimation = false
                    )
                } else {
                    // An analytics event is sent with view, description, action and object fields,
                    // followed by a separate rent-tracking event.
                    val analytics = presenter.analytics
                    val bundle = Bundle().apply { putString("view", "ride_summary") }
                    val trackingEvent = TrackingEvent.RIDE_SUMMARY_MISSION_DISPLAY
                    bundle.putString("description", trackingEvent.description)
                    bundle.putString("action", InteractionType.DISPLAY.rawValue)
                    bundle.putString("object", trackingEvent.rawValue)
                    analytics.logEvent("find_wemo", bundle)
                    analytics.minevelTracker.trackWithRent("RB_display_mission", null, null)
                    // Only non-null items are queued in pendingActions, but the card receives the
                    // list unchanged, nulls included.
                    presenter.pendingActions.addAll(data.filterNotNull())
                    (presenter.view as ReceiptInfoActivity?)?.showPrizeCard(
                        pendingMissionRidePrize = data,
                        showAnimation = true
                    )
                }
            }
            // This handling matches kind 0 and also shows a failure toast.
            5 -> {
                val error = result as Throwable
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                (presenter.view as ReceiptInfoActivity?)?.showToast(R.string.migrate_one_time_password_failed)
                Logger3.error(error)
            }
            6 -> {
                val response = result as Response<*>
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                // Retrofit's isSuccessful is true only for HTTP status codes from 200 through 299.
                if (response.isSuccessful) {
                    (presenter.view as ReceiptInfoActivity?)?.run {
                        // The confirmation is a small dialog with a transparent background and no
                        // dimming behind it.
                        val binding = ItemPriceBinding.inflate(layoutInflater)
                        val dialog = Dialog(this).apply {
                            setContentView(binding.root)
                            window?.apply {
                                setBackgroundDrawableResource(R.color.transparent)
                                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            }
                            binding.label.setText(R.string.trips_returned)
                            show()
                        }
                        // The coroutine is tied to the activity's lifecycle, so if the activity is
                        // destroyed within five seconds the dismiss never runs.
                        lifecycleScope.launch {
                            delay(TimeUnit.SECONDS.toMillis(5))
                            dialog.dismiss()
                        }
                        // A second return within ten seconds asks the user for confirmation.
                        val lastReturnedAt = lastTripsReturnedAt
                        // Duration.seconds truncates toward zero, and abs also catches a clock
                        // that moved backwards. A gap of 9.9 s counts as 9 and shows the question,
                        // while 10.2 s counts as 10 and does not.
                        if (lastReturnedAt != null &&
                            abs(Duration.between(lastReturnedAt, Instant.now()).seconds) < 10L
                        ) {
                            val statusDialog = StatusDialog(this, StatusType.QUESTION)
                            statusDialog.setTitle(getString(R.string.trips_returned_again_title))
                            statusDialog.setMessage(getString(R.string.trips_returned_again_message), false)
                            statusDialog.showNegativeButton = true
                            statusDialog.cancelableOutside = false
                            statusDialog.show()
                        }
                        // The timestamp is updated after the check on every success, so each
                        // return is compared with the one just before it.
                        lastTripsReturnedAt = Instant.now()
                    }
                } else {
                    (presenter.view as ReceiptInfoActivity?)?.showToast(R.string.migrate_one_time_password_failed)
                    // The failure toast above is already shown, so any toast below is a second
                    // message.
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // errorBody.string() reads the body stream, so the body can be read only
                        // once here.
                        val error = ErrorResponse.jsonToErrorResponse(
                            presenter.configStore,
                            errorBody.string()
                        ).error
                        // An error body that parses without an error object gets a generic toast.
                        if (error == null) {
                            (presenter.view as ReceiptInfoActivity?)?.showToast(R.string.some_error_occurred)
                            return
                        }
                        // An expired token ends handling with only the earlier failure toast.
                        if (error.isTokenExpired) {
                            return
                        }
                        // Among trunk errors, only OPEN_TRUNK_TIME_EXPIRED shows a warning dialog;
                        // other trunk error types return without showing anything more.
                        if (error.isOpenTrunkError) {
                            (presenter.view as ReceiptInfoActivity?)?.let { context ->
                                if (error.type == "OPEN_TRUNK_TIME_EXPIRED") {
                                    val statusDialog = StatusDialog(context, StatusType.WARNING)
                                    statusDialog.setTitle(context.getString(R.string.opening_trunk_failed))
                                    statusDialog.setMessage(
                                        context.getString(R.string.opening_trunk_time_limit_exceeded),
                                        false
                                    )
                                    statusDialog.cancelableOutside = false
                                    statusDialog.showNegativeButton = false
                                    statusDialog.show()
                                }
                            }
                            return
                        }
                        // Other errors show a toast only when the error supplies a local string
                        // resource; otherwise nothing more is shown.
                        if (error.shouldUseLocalResourceString()) {
                            val stringResource = error.stringResource
                            (presenter.view as ReceiptInfoActivity?)?.showToast(stringResource)
                        }
                    }
                }
            }
            7 -> {
                // The cast only checks the type; the response content is not read.
                result as Response<*>
                (presenter.view as ReceiptInfoActivity?)?.showToast(R.string.submit_success)
            }
            else -> {
                // The Boolean's value is never read, so true and false take the same path.
                result as Boolean
                (presenter.view as ReceiptInfoActivity?)?.hideLoading()
                val receipt = presenter.receipt
                // A ReceiptInfo receipt restarts the return flow and then reloads that receipt.
                // Any other receipt, including null, opens the map page.
                if (receipt is ReceiptInfo) {
                    presenter.startReturnFlow()
                    presenter.loadReceiptAsync(receipt)
                } else {
                    (presenter.view as ReceiptInfoActivity?)?.openMapPage()
                }
            }
        }
    }
}
