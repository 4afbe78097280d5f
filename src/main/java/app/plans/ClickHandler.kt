/*
 * Routes clicks on the VIP plans sheet by `kind`: 0 opens the payment-method change screen with
 * the current payment type, 1 logs the pass-payment click and passes the selected plan to
 * onPlanSelected, and any other kind dismisses the sheet.
 */
package app.plans

import android.view.View
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.R

class ClickHandler(val fragment: VipPlansBottomSheetFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The chosen payment type comes back through purchaseLauncher's result callback on the
            // fragment.
            0 -> fragment.purchaseLauncher.launch(ChangePaymentMethodRequest(fragment.getString(R.string.change_payment_method_title), fragment.getString(R.string.change_payment_method_memo), true, fragment.subscriptionDealer.paymentType))
            1 -> {
                // Nothing is logged or selected when the adapter is not built yet or no plan is
                // selected.
                fragment.planAdapter?.selectedPlan?.let { plan ->
                    val tracker = fragment.userEventTracker
                    val title = plan.title
                    val bundle = androidx.core.os.bundleOf("view" to "main")
                    bundle.putString("action", app.analytics.events.InteractionType.CLICK.rawValue)
                    val event = app.analytics.events.TrackingEvent.CLICK_WEMO_PASS_PAYMENT
                    bundle.putString("object", event.rawValue)
                    bundle.putString("description", event.description)
                    bundle.putString("vip_plan", title)
                    tracker.logEvent("WeMo_PASS", bundle)
                    fragment.onPlanSelected.invoke(plan)
                }
            }
            else -> fragment.dismiss()
        }
    }
}
