/*
 * Handles a tap on a user-category row in the same two modes, with decisions based on the
 * category's plan. Mode 0 loads the screen's shared bottom sheet with options, stores the category
 * as its selected item, shows the sheet and logs the plan id. Other modes ask the server to make
 * this category the default. The screen comes from the adapter's callback cast to
 * UserCategoryInfoActivity, and a null callback makes the click do nothing.
 */
package plans

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.model.domain.UserCategory
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import app.scheduler.SchedulerHolder
import com.lanvoza.R

public class UserCategoryClickListener : View.OnClickListener {
    public val category: UserCategory
    public val kind: Int
    public val holder: UserCategoryAdapter

    // kind 0 opens the category plan's action sheet; any other kind makes the category the default one
    override fun onClick(view: View) {
        val category = this.category
        val holder = this.holder
        when (this.kind) {
            0 -> {
                val activity = holder.callback as UserCategoryInfoActivity?
                if (activity != null) {
                    // Deletable plans get a delete option between set-default and cancel; all
                    // other plans get only those two.
                    if (category.plan.isDeletable) activity.textBottomSheetDialog.setOptions(
                        listOf(
                            R.string.plan_option_set_default,
                            R.string.plan_option_delete,
                            R.string.account_logout_cancel)) else activity.textBottomSheetDialog.setOptions(
                        listOf(
                            R.string.plan_option_set_default,
                            R.string.account_logout_cancel)
                    )
                    // The whole category, not just its plan, is stored as the sheet's selected
                    // item.
                    activity.textBottomSheetDialog.selectedItem = category
                    activity.textBottomSheetDialog.show()
                    val presenter = activity.presenter
                    val id = category.plan.id
                    val analyticsHelper = presenter.analyticsHelper
                    val bundle = analyticsHelper.createBaseBundle()
                    bundle.putString("plan_id", id)
                    analyticsHelper.logEvent("account_ac_plan_click_more", bundle)
                }
            }
            else -> {
                val activity = holder.callback as UserCategoryInfoActivity?
                if (activity != null) {
                    val presenter = activity.presenter
                    // Only a plan that is active and not yet the default triggers a request; an
                    // inactive plan or one that is already the default sends nothing.
                    if (category.plan.isActive && !category.plan.isDefault) {
                        // The request is keyed by the category id, while the analytics event in
                        // mode 0 uses the plan id.
                        val id = category.id
                        val planRequestBody = category.plan.planRequestBody
                        // The body comes from the category's plan, and subscription start, success
                        // and error each go to a presenter helper chosen by a numeric code.
                        presenter.addSubscription(presenter.service.api.patchDefaultUserCategory(id, planRequestBody)
                            .observeOn(SchedulerHolder.getScheduler())
                            .doOnSubscribe { ActionConsumer(presenter, 3).accept(it) }
                            .subscribe({ UserCategoryInfoCallback(presenter, 10).invoke(it) }, { UserCategoryInfoCallback(presenter, 9).invoke(it) }))
                    }
                }
            }
        }
    }

    /**
     * The adapter is stored as holder, and its callback is read again on every click.
     */
    public constructor(adapter: UserCategoryAdapter, category: UserCategory, kind: Int) : super() {
        this.holder = adapter
        this.category = category
        this.kind = kind
    }
}
