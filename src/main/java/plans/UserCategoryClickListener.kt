package plans

import analytics.logEventDefault
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.model.domain.UserCategory
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import functions.RxFunctions
import operators.LifecycleHookSource
import app.core.RemoteRentRepository
import rxutil.subscribeBySingle
import app.scheduler.SchedulerHolder
import util.ArrayUtils

/**
 * Click handler for a user-category row. Kind 0 shows the action sheet; any other kind requests
 * this category as the default.
 */
public class UserCategoryClickListener : View.OnClickListener {
    public val category: UserCategory
    public val kind: Int
    public val holder: DispatchHolder

    // kind 0 opens the category plan's action sheet; any other kind makes the category the default one
    override fun onClick(view: View) {
        val category = this.category
        val holder = this.holder
        when (this.kind) {
            0 -> {
                // The callback is read at click time, so a null callback makes the click do
                // nothing.
                val callback = holder.callback
                if (callback != null) {
                    val activity = callback.activity as UserCategoryInfoActivity
                    // Deletability comes from the category's plan. Deletable plans get three
                    // entries, and the middle one differs from the purchased-plan listener's list.
                    if (category.plan.isDeletable) activity.textBottomSheetDialog.w(
                        ArrayUtils.toList(
                            2131953782,
                            2131953783,
                            2131951962)) else activity.textBottomSheetDialog.w(
                        ArrayUtils.toList(
                            2131953782,
                            2131951962)
                    )
                    // The whole category is set before the sheet is shown, not just its plan.
                    activity.textBottomSheetDialog.d = category
                    (activity.textBottomSheetDialog.b as BottomSheetDialog).show()
                    val presenter = activity.presenter
                    // Analytics logs the plan id, while the default request below sends the
                    // category id.
                    val id = category.plan.id
                    val analyticsHelper = presenter.analyticsHelper
                    val bundle = analyticsHelper.createBaseBundle()
                    bundle.putString("plan_id", id)
                    analyticsHelper.tracker.logEventDefault("account_ac_plan_click_more", bundle)
                }
            }
            else -> {
                val callback = holder.callback
                if (callback != null) {
                    val presenter = (callback.activity as UserCategoryInfoActivity).presenter
                    // Only an active plan that is not yet the default triggers a request;
                    // otherwise the tap is ignored.
                    if (category.plan.isActive && !category.plan.isDefault) {
                        val id = category.id
                        // The plan's request body is sent together with the category id.
                        val planRequestBody = category.plan.planRequestBody
                        // The presenter keeps the subscription, and results are observed on the
                        // scheduler from SchedulerHolder.
                        presenter.addSubscription(subscribeBySingle(LifecycleHookSource(
                            (presenter.service as RemoteRentRepository).api.patchDefaultUserCategory(id, planRequestBody).observeOn(
                                SchedulerHolder.getScheduler()),
                            ActionConsumer(presenter, 3),
                            RxFunctions.errorConsumer, 2), UserCategoryInfoCallback(presenter, 9), UserCategoryInfoCallback(presenter, 10)))
                    }
                }
            }
        }
    }

    /**
     * The parameter named adapter is stored as holder.
     */
    public constructor(adapter: DispatchHolder, category: UserCategory, kind: Int) : super() {
        this.holder = adapter
        this.category = category
        this.kind = kind
    }
}
