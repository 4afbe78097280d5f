/*
 * Sends a click on the promotion payment screen to one of three actions, chosen by the clickAction
 * code given at construction. Code 0 submits the payment. Code 1 opens the quick
 * change-payment-method flow through the fragment's threeDsLauncher. Any other code logs purchase
 * analytics and asks the user to confirm the selected plan. The purchase branch reads fragment
 * state that is set elsewhere, namely subscriptionDealer.paymentType, countdownMillis and
 * paymentRouter. The last two must already be set when that branch runs.
 */
package app.promotion.payment

import android.os.Bundle
import android.view.View
import app.analytics.events.InteractionType
import app.analytics.events.PaymentChannel
import app.analytics.events.TrackingEvent
import app.analytics.trackEvent
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dispatch2.TypedDelegate
import app.payment4.PaymentStateHolder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

class SubscriptionClickListener(
    private val fragment: PromotionPaymentFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            CLICK_ACTION_SUBMIT -> {
                fragment.submitPayment(byPass3Ds = false, honorCurrentPayment = false)
            }

            CLICK_ACTION_CHANGE_PAYMENT -> {
                fragment.threeDsLauncher.launch(
                    ChangePaymentMethodRequest(
                        title = fragment.getString(R.string.credit_card_info),
                        message = fragment.getString(2131953878),
                        isQuickChange = true,
                        paymentType = fragment.subscriptionDealer.paymentType
                    )
                )
            }

            else -> {
                // With no payment type chosen, the click does nothing: no analytics are sent and
                // no dialog is shown.
                val paymentType = fragment.subscriptionDealer.paymentType ?: return
                // Converts the remaining countdown to whole seconds by truncating, so 4500 ms
                // becomes 4.
                val countdownSeconds = fragment.countdownMillis!!.milliseconds.toInt(DurationUnit.SECONDS)
                val planTitle = fragment.paymentRouter!!.selectedPlan.title
                // Only credit card and wallet map to their own channel; every other payment type
                // is reported as NONE.
                val paymentChannel = when (paymentType) {
                    UserPaymentType.CREDIT_CARD -> PaymentChannel.CREDIT_CARD
                    UserPaymentType.WALLET -> PaymentChannel.WALLET
                    else -> PaymentChannel.NONE
                }
                val clickEvent = TrackingEvent.CLICK_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE
                // The click event and the later display event share the name
                // "pass_redirect_after_ride". They are told apart by their action and description
                // keys.
                val clickBundle = Bundle().apply { putString("view", "purchase") }
                clickBundle.putString("action", InteractionType.CLICK.rawValue)
                clickBundle.putString("object", clickEvent.rawValue)
                clickBundle.putString("payment", paymentChannel.rawValue)
                clickBundle.putString("vip_plan", planTitle)
                clickBundle.putInt("countdown", countdownSeconds)
                clickBundle.putString("description", clickEvent.description)
                fragment.userEventTracker.analytics.trackEvent("pass_redirect_after_ride", clickBundle)

                // The display event and the confirmation dialog both need the selected plan;
                // without one, only the click event is sent.
                fragment.paymentRouter?.selectedPlan?.let { subscription ->
                    val displayBundle = Bundle().apply { putString("view", "purchase") }
                    displayBundle.putString("action", InteractionType.DISPLAY.rawValue)
                    displayBundle.putString(
                        "description",
                        TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_PURCHASE_CHECKING.description
                    )
                    fragment.userEventTracker.analytics.trackEvent("pass_redirect_after_ride", displayBundle)

                    val ctx = fragment.requireContext()
                    StatusDialog(ctx, StatusType.QUESTION).apply {
                        setTitle(fragment.getString(R.string.purchase_all_in_one_title))
                        // The auto-renewal notice is added only for auto-renewing plans; otherwise
                        // the dialog shows just the title.
                        if (subscription.isAutoRenewing) setMessage(fragment.getString(R.string.auto_renewal_dialog_message), false)
                        cancelableOutside = false
                        showNegativeButton = true
                        positiveButtonRes = R.string.button_ok
                        confirmAction = PaymentStateHolder(6, fragment, subscription)
                        negativeButtonRes = R.string.button_cancel
                        cancelAction = TypedDelegate(fragment, 19)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Codes for clickAction; any other value selects the purchase branch.
     */
    companion object {
        private const val CLICK_ACTION_SUBMIT = 0
        private const val CLICK_ACTION_CHANGE_PAYMENT = 1
    }
}
