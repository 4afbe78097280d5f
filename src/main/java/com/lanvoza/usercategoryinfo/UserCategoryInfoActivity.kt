package com.lanvoza.usercategoryinfo

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.ComponentActivityBase
import app.home3.PurchasedPlanAdapter
import app.logging.Logger3
import com.lanvoza.databinding.UserCategoryInfoBinding
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserCategory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import plans.ActionEvent
import plans.ActivityEvent
import plans.CategoriesEvent
import plans.CodeEvent
import plans.EmptyEvent
import plans.LoadingEvent
import plans.ResetEvent
import plans.RidePlansEvent
import plans.ToggleEvent
import plans.UserCategoryAdapter
import plans.UserCategoryPresenter
import plans.UserCategoryView
import util.CategoryListEvent
import util.RidePlanListEvent
import util.UiEvent
import com.lanvoza.R

/**
 * The user's categories and time plans (account screen): the categories list, the purchased time
 * plans (the default one is badged; a row's more button opens [textBottomSheetDialog]) and the
 * activity-code entry. A code is looked up first; the found activity shows in the verification
 * panel, and confirming it posts the verification through the presenter.
 *
 * The presenter pushes every outcome back through the render and show methods below with the
 * events of the plans package.
 */
class UserCategoryInfoActivity : ComponentActivityBase<UserCategoryInfoBinding>(5), UserCategoryView {

    /** Injected on context availability (ContextListener kind 8). */
    lateinit var presenter: UserCategoryPresenter

    lateinit var binding: UserCategoryInfoBinding

    val activityCodeEditText: EditText get() = binding.activityCodeEditText
    val verificationLayout: View get() = binding.verificationLayout

    /** The action sheet of a plan row. */
    val textBottomSheetDialog: PlanOptionsSheet by lazy { PlanOptionsSheet(this) }

    private val categoryAdapter = UserCategoryAdapter()
    private val planAdapter = PurchasedPlanAdapter(1)

    /** The activity found for the entered code, waiting for the user's confirmation. */
    private var pendingActivity: UserActivity? = null

    /** The code that found [pendingActivity]. */
    private var pendingCode: String = ""

    override fun createBinding(): UserCategoryInfoBinding = UserCategoryInfoBinding.inflate(layoutInflater)

    override fun setupView(binding: UserCategoryInfoBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The row listeners find this screen through the adapters' host.
        categoryAdapter.callback = this
        planAdapter.host = this
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter
        binding.timePlanList.layoutManager = LinearLayoutManager(this)
        binding.timePlanList.adapter = planAdapter

        binding.verifyButton.setOnClickListener { lookUpActivityCode() }
        binding.verificationConfirmButton.setOnClickListener {
            val activity = pendingActivity ?: return@setOnClickListener
            handleVerificationProgress(ActionEvent.second)
            presenter.verifyActivity(activity, pendingCode)
        }
        binding.verificationCloseButton.setOnClickListener { onVerificationDismissed() }

        presenter.attachView(this, lifecycle)
        presenter.refreshCategories(false)
        presenter.refreshRidePlans(false)
    }

    /** Looks the entered activity code up; the result comes back through renderVerificationState. */
    private fun lookUpActivityCode() {
        val code = activityCodeEditText.text.toString().trim()
        if (code.isEmpty()) return
        handleVerificationProgress(ActionEvent.second)
        presenter.addSubscription(
            presenter.service.api.getUserActivity(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val found = response.body()?.data
                    if (response.isSuccessful && found != null) {
                        pendingCode = code
                        activityCodeEditText.setText("")
                        renderVerificationState(ActivityEvent(found))
                    } else {
                        renderVerificationState(CodeEvent(com.lanvoza.R.string.error_unknown))
                    }
                }, { error ->
                    Logger3.e(error)
                    renderVerificationState(CodeEvent(com.lanvoza.R.string.error_unknown))
                })
        )
    }

    fun renderTimePlans(event: RidePlanListEvent) {
        when (event) {
            is ToggleEvent -> binding.timePlanProgress.visibility = if (event.enabled) View.VISIBLE else View.GONE
            is RidePlansEvent -> {
                binding.timePlanProgress.visibility = View.GONE
                val plans = event.ridePlans.currentPlans.orEmpty()
                planAdapter.items.clear()
                planAdapter.items.addAll(plans)
                planAdapter.notifyDataSetChanged()
                binding.timePlanEmpty.visibility = if (plans.isEmpty()) View.VISIBLE else View.GONE
            }
            is EmptyEvent -> {
                binding.timePlanProgress.visibility = View.GONE
                planAdapter.items.clear()
                planAdapter.notifyDataSetChanged()
                binding.timePlanEmpty.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    fun renderUserCategories(event: CategoryListEvent) {
        when (event) {
            is LoadingEvent -> binding.categoryProgress.visibility = if (event.loading) View.VISIBLE else View.GONE
            is CategoriesEvent -> {
                binding.categoryProgress.visibility = View.GONE
                categoryAdapter.categories.clear()
                categoryAdapter.categories.addAll(event.categories)
                categoryAdapter.notifyDataSetChanged()
            }
            is ResetEvent -> {
                binding.categoryProgress.visibility = View.GONE
                categoryAdapter.categories.clear()
                categoryAdapter.notifyDataSetChanged()
            }
            else -> Unit
        }
    }

    /**
     * A code lookup: ActionEvent while it runs, then the found activity (opens the verification
     * panel) or a CodeEvent with the message.
     */
    fun renderVerificationState(event: UiEvent) {
        if (event is ActionEvent) {
            showLoadingDialog(false)
            return
        }
        hideLoading()
        when (event) {
            is ActivityEvent -> {
                pendingActivity = event.activity
                binding.verificationTitle.text = event.activity.name
                binding.verificationDetail.text = event.activity.verificationDetail.orEmpty()
                verificationLayout.visibility = View.VISIBLE
            }
            is CodeEvent -> showMessage(event)
            else -> Unit
        }
    }

    /** A default-plan request: ActionEvent while it runs, a CodeEvent when it failed. */
    fun showVerifyToast(event: UiEvent) {
        when (event) {
            is ActionEvent -> showLoadingDialog(false)
            is CodeEvent -> {
                hideLoading()
                showMessage(event)
            }
            else -> hideLoading()
        }
    }

    /** A plan action (delete) request: same states as [showVerifyToast]. */
    fun renderPlanActionState(event: UiEvent) = showVerifyToast(event)

    /** ActionEvent: a request is running; CodeEvent: it failed with that message. */
    fun handleVerificationProgress(event: UiEvent) = showVerifyToast(event)

    /** Result of posting a verification: success closes the panel, a code shows its message. */
    fun showVerificationResult(event: UiEvent) {
        hideLoading()
        when (event) {
            is ActivityEvent -> {
                onVerificationDismissed()
                Toast.makeText(this, R.string.user_category_verified, Toast.LENGTH_SHORT).show()
            }
            is CodeEvent -> showMessage(event)
            else -> Unit
        }
    }

    /** Result of making a plan the default: ActionEvent on success, a CodeEvent with the failure. */
    fun subscriptionInfoShown(event: UiEvent) {
        hideLoading()
        when (event) {
            is ActionEvent -> Toast.makeText(this, R.string.user_category_done, Toast.LENGTH_SHORT).show()
            is CodeEvent -> showMessage(event)
            else -> Unit
        }
    }

    fun onVerificationDismissed() {
        pendingActivity = null
        verificationLayout.visibility = View.GONE
    }

    fun hideLoading() = dismissDialog()

    private fun showMessage(event: CodeEvent) {
        val text = if (event.text.isNullOrEmpty()) getString(event.code) else event.text
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * An option of a plan row's sheet: R.string.plan_option_set_default makes the plan (or category) the default,
     * R.string.plan_option_remove / R.string.plan_option_delete delete it, anything else (cancel) only closes the sheet.
     */
    fun onPlanOptionSelected(optionRes: Int, item: Any?) {
        val api = presenter.service.api
        when (optionRes) {
            R.string.plan_option_set_default -> {
                presenter.trackPlanAction(item, "set_default")
                when (item) {
                    is PurchasedPlan -> if (!item.isDefault) request(api.patchTimePlan(item.id)) { presenter.refreshRidePlans(false) }
                    is UserCategory -> if (item.plan.isActive && !item.plan.isDefault) {
                        request(api.patchDefaultUserCategory(item.id, item.plan.planRequestBody)) { presenter.refreshCategories(false) }
                    }
                }
            }
            R.string.plan_option_remove, R.string.plan_option_delete -> {
                presenter.trackPlanAction(item, "delete")
                when (item) {
                    is PurchasedPlan -> request(api.deletePurchasedPlan(item.id)) { presenter.refreshRidePlans(false) }
                    is UserCategory -> request(api.deleteUserCategory(item.id, item.plan.planRequestBody)) { presenter.refreshCategories(false) }
                }
            }
            else -> presenter.trackPlanAction(item, "cancel")
        }
    }

    /** Runs a plan request with the loading dialog; a success reloads, a failure shows the generic error. */
    private fun request(call: io.reactivex.rxjava3.core.Observable<out retrofit2.Response<*>>, onSuccess: () -> Unit) {
        showLoadingDialog(false)
        presenter.addSubscription(
            call.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideLoading()
                    if (response.isSuccessful) onSuccess() else showMessage(CodeEvent(com.lanvoza.R.string.error_unknown))
                }, { error ->
                    hideLoading()
                    Logger3.e(error)
                    showMessage(CodeEvent(com.lanvoza.R.string.error_unknown))
                })
        )
    }
}
