package plans

import analytics.logEventDefault
import android.view.View
import callbacks.PurchasedPlanCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import app.callbacks4.DefaultPlanResult
import functions.RxFunctions
import operators.LifecycleHookSource
import app.paging.MultiTypeWrapper
import app.core.RemoteRentRepository
import rxutil.subscribeBySingle
import app.scheduler.SchedulerHolder
import util.ArrayUtils

/**
 * Click handler for a purchased-plan row. Kind 0 shows the action sheet; any other kind requests
 * this plan as the default.
 */
public class PurchasedPlanClickListener : View.OnClickListener {
    public val kind: Int
    public val plan: PurchasedPlan
    public val holder: MultiTypeWrapper

    // kind 0 opens the plan's action sheet; any other kind sets the plan as the default one
    override fun onClick(view: View) {
        val plan = this.plan
        val holder = this.holder
        when (this.kind) {
            0 -> {
                // The host is read at click time rather than at construction. When it is null, the
                // click does nothing.
                val callback = holder.host as PurchasedPlanCallback?
                if (callback != null) {
                    // This cast throws if the host's activity is not a UserCategoryInfoActivity.
                    val activity = callback.activity as UserCategoryInfoActivity
                    // Deletable plans get a three-entry list, and other plans drop the middle
                    // entry.
                    if (plan.isDeletable) activity.textBottomSheetDialog.w(
                        ArrayUtils.toList(
                            2131953782,
                            2131953732,
                            2131951962)) else activity.textBottomSheetDialog.w(
                        ArrayUtils.toList(
                            2131953782,
                            2131951962)
                    )
                    // The plan is set before show(), so it already refers to this row when the
                    // sheet opens.
                    activity.textBottomSheetDialog.d = plan
                    (activity.textBottomSheetDialog.b as BottomSheetDialog).show()
                    val presenter = activity.presenter
                    val id = plan.id
                    val analyticsHelper = presenter.analyticsHelper
                    val bundle = analyticsHelper.createBaseBundle()
                    // The click event carries the plan id under "plan_id".
                    bundle.putString("plan_id", id)
                    analyticsHelper.tracker.logEventDefault("account_ac_plan_click_more", bundle)
                }
            }
            else -> {
                val callback = holder.host as PurchasedPlanCallback?
                if (callback != null) {
                    val presenter = (callback.activity as UserCategoryInfoActivity).presenter
                    // A plan that is already the default sends no request, so repeated taps on it
                    // do nothing.
                    if (!plan.isDefault) {
                        val id = plan.id
                        // The presenter keeps the subscription, and results are observed on the
                        // scheduler from SchedulerHolder.
                        presenter.addSubscription(subscribeBySingle(LifecycleHookSource(
                            (presenter.service as RemoteRentRepository).api.patchTimePlan(id).observeOn(
                                SchedulerHolder.getScheduler()),
                            ActionConsumer(presenter, 4),
                            RxFunctions.errorConsumer, 2), UserCategoryInfoCallback(presenter, 13), DefaultPlanResult(presenter, plan)))
                    }
                }
            }
        }
    }

    /**
     * The parameter named view is stored as holder.
     */
    public constructor(view: MultiTypeWrapper, plan: PurchasedPlan, kind: Int) : super() {
        this.holder = view
        this.plan = plan
        this.kind = kind
    }
}
