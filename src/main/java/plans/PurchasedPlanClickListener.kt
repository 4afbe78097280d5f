/*
 * Handles a tap on a purchased-plan row in one of two modes fixed at construction. Mode 0 fills
 * the screen's shared bottom sheet with plan options, stores the plan as its selected item, shows
 * the sheet and logs an analytics event with the plan id. Any other mode sends a request to make
 * the plan the default. Both modes reach the screen through the adapter's host, cast to
 * UserCategoryInfoActivity. The request is observed on the scheduler from SchedulerHolder, and its
 * subscription is handed to the presenter.
 */
package plans

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import app.callbacks4.DefaultPlanResult
import app.home3.PurchasedPlanAdapter
import app.scheduler.SchedulerHolder
import com.lanvoza.R

public class PurchasedPlanClickListener : View.OnClickListener {
    public val kind: Int
    public val plan: PurchasedPlan
    public val holder: PurchasedPlanAdapter

    // kind 0 opens the plan's action sheet; any other kind sets the plan as the default one
    override fun onClick(view: View) {
        val plan = this.plan
        val holder = this.holder
        when (this.kind) {
            0 -> {
                // The host is read at click time rather than at construction. When it is null, the
                // click does nothing.
                // The adapter's host is the screen; a missing host makes the click do nothing.
                val activity = holder.host as UserCategoryInfoActivity?
                if (activity != null) {
                    // The remove option is offered only for deletable plans, so the sheet shows
                    // three entries or two, with cancel always last.
                    if (plan.isDeletable) activity.textBottomSheetDialog.setOptions(
                        listOf(
                            R.string.plan_option_set_default,
                            R.string.plan_option_remove,
                            R.string.account_logout_cancel)) else activity.textBottomSheetDialog.setOptions(
                        listOf(
                            R.string.plan_option_set_default,
                            R.string.account_logout_cancel)
                    )
                    // The sheet is shared by all rows, so the selected item is set before show;
                    // this way the sheet holds this row's plan when it appears.
                    activity.textBottomSheetDialog.selectedItem = plan
                    activity.textBottomSheetDialog.show()
                    val presenter = activity.presenter
                    val id = plan.id
                    val analyticsHelper = presenter.analyticsHelper
                    val bundle = analyticsHelper.createBaseBundle()
                    bundle.putString("plan_id", id)
                    analyticsHelper.logEvent("account_ac_plan_click_more", bundle)
                }
            }
            else -> {
                val activity = holder.host as UserCategoryInfoActivity?
                if (activity != null) {
                    val presenter = activity.presenter
                    // A plan that is already the default sends no request, so the click has no
                    // effect.
                    if (!plan.isDefault) {
                        val id = plan.id
                        // Subscription start, success and error each go to a presenter helper
                        // chosen by a numeric code, and the success handler also receives the
                        // plan.
                        presenter.addSubscription(presenter.service.api.patchTimePlan(id)
                            .observeOn(SchedulerHolder.getScheduler())
                            .doOnSubscribe { ActionConsumer(presenter, 4).accept(it) }
                            .subscribe({ DefaultPlanResult(presenter, plan).invoke(it) }, { UserCategoryInfoCallback(presenter, 13).invoke(it) }))
                    }
                }
            }
        }
    }

    /**
     * The adapter argument is named view but is stored as holder, and kind stays the same for the
     * listener's whole life.
     */
    public constructor(view: PurchasedPlanAdapter, plan: PurchasedPlan, kind: Int) : super() {
        this.holder = view
        this.plan = plan
        this.kind = kind
    }
}
