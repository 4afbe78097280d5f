/*
 * Bottom sheet that lists VIP plans, shows the payment method that will be charged, and reports
 * the confirmed plan through onPlanSelected. onViewCreated builds the plan list with the
 * subscription's continuing plan preselected, attaches ClickHandler kinds 0, 1 and 2 to the
 * payment row, confirm and close, and draws the payment row from the stored type and info.
 * updatePaymentMethod both renders that row and decides whether confirm is enabled, so any payment
 * change must go through it to keep the button consistent.
 */
package app.plans

import com.lanvoza.databinding.VipPlansBottomSheetBinding
import app.payment4.PaymentStateHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import app.core.VipSubscriptionController
import app.util.FragmentViewBindingDelegate
import com.lanvoza.R

class VipPlansBottomSheetFragment(val isSubscribed: Boolean, val plans: VipPlans, val status: VipStatus, val onPlanSelected: (VipPlan) -> Unit) : app.receipt.HiltBottomSheet(1) {

    /**
     * The binder calls requireView(), so reading binding is only valid while the fragment has a
     * view.
     */
    val binding: VipPlansBottomSheetBinding by FragmentViewBindingDelegate.create(this, { fragment: VipPlansBottomSheetFragment -> VipPlansBottomSheetBinding.bind(fragment.requireView()) }, {})
    /**
     * These lateinit fields must be assigned before onViewCreated, which reads currentUserManager
     * and subscriptionDealer and throws if they are unset.
     */
    lateinit var currentUserManager: app.core.SessionManager2
    lateinit var userEventTracker: app.analytics.events.AnalyticsEventLogger
    lateinit var subscriptionDealer: VipSubscriptionController
    /**
     * Registered in a field initializer, during construction, which satisfies the rule that
     * registerForActivityResult is called before the fragment is created.
     */
    val purchaseLauncher = registerForActivityResult(ChangePaymentMethodContract(), PaymentTypeResultCallback(this, 0))
    /**
     * Null until onViewCreated runs, so a confirm click cannot select a plan before then.
     */
    var planAdapter: WemoPassPaymentOptionAdapter? = null

    /**
     * Switches the payment row to its unavailable look. It does not touch the confirm button, so
     * callers disable it themselves.
     */
    fun showPaymentUnavailable() {
        (binding.paymentMethod.titleText as TextView).text = getString(R.string.payment_method_none_title)
        binding.paymentMethod.valueText.text = ""
        (binding.paymentMethod.warningIcon as ImageView).visibility = View.VISIBLE
        (binding.paymentMethod.statusText as TextView).setTextColor(requireContext().getColor(R.color.status_dialog_fail))
        (binding.paymentMethod.statusText as TextView).text = getString(R.string.payment_method_status_unavailable)
        (binding.paymentMethod.iconImage as ImageView).visibility = View.GONE
    }

    /**
     * Draws the row for the given type and gates confirm: wallet needs a non-negative balance, and
     * a credit card needs isCreditCardAvailable. Any other type is unavailable. For example, a
     * wallet balance of -50 disables confirm, while 0 still enables it.
     */
    fun updatePaymentMethod(paymentType: UserPaymentType, state: PaymentStateHolder) {
        val info = state.paymentInfo as PaymentInfo
        when (paymentType) {
            UserPaymentType.WALLET -> {
                if (info.walletBalance < 0) { binding.confirmButton.isEnabled = false; showPaymentUnavailable(); return }
                binding.confirmButton.isEnabled = true
                binding.paymentMethod.apply {
                    (iconImage as ImageView).visibility = View.VISIBLE
                    iconImage.setImageResource(state.getCardIconRes(paymentType))
                    (titleText as TextView).text = requireContext().getString(R.string.payment_method_wallet)
                    valueText.text = state.getWalletBalanceText(requireContext())
                    (statusText as TextView).setTextColor(requireContext().getColor(R.color.payment_hint_bullet))
                    statusText.text = getString(R.string.payment_method_status_available)
                }
            }
            UserPaymentType.CREDIT_CARD -> {
                if (!info.isCreditCardAvailable) { binding.confirmButton.isEnabled = false; showPaymentUnavailable(); return }
                binding.confirmButton.isEnabled = true
                binding.paymentMethod.apply {
                    (iconImage as ImageView).visibility = View.VISIBLE
                    iconImage.setImageResource(R.drawable.ic_credit_card)
                    (titleText as TextView).text = requireContext().getString(R.string.payment_method_credit_card)
                    valueText.text = state.maskedCardNumber
                    (statusText as TextView).setTextColor(requireContext().getColor(R.color.payment_hint_bullet))
                    statusText.text = getString(R.string.payment_method_status_available)
                }
            }
            else -> { binding.confirmButton.isEnabled = false; showPaymentUnavailable() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vip_plans_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.let { it.skipCollapsed = true; it.isFitToContents = true; it.state = 3 }
        (binding.planList.recyclerView as RecyclerView).apply {
            val ctx = requireContext()
            layoutManager = LinearLayoutManager(ctx)
            // The preselected plan is the one whose id equals the subscription's
            // continueVipPlanId. It is null with no subscription or no matching id.
            val selectedPlan = plans.plans.find { it.id == status.subscription?.continueVipPlanId }
            val adapter = WemoPassPaymentOptionAdapter(plans, isSubscribed, selectedPlan)
            planAdapter = adapter
            this.adapter = adapter
        }
        (binding.paymentMethod.container as ConstraintLayout).setOnClickListener(ClickHandler(this, 0))
        binding.confirmButton.apply { text = getString(if (isSubscribed) R.string.vip_plan_change_confirm else R.string.vip_plan_subscribe); setOnClickListener(ClickHandler(this@VipPlansBottomSheetFragment, 1)) }
        binding.closeButton.setOnClickListener(ClickHandler(this@VipPlansBottomSheetFragment, 2))
        (binding.paymentMethod.statusText as TextView).text = getString(R.string.payment_method_status_available)
        val paymentType = subscriptionDealer.paymentType
        val paymentInfo = currentUserManager.paymentInfo
        // Without a stored type or payment info, the row keeps its layout defaults and the
        // available status text set above, and confirm keeps whatever enabled state the layout
        // gives it.
        if (paymentType != null && paymentInfo != null) {
            updatePaymentMethod(paymentType, PaymentStateHolder(3, paymentInfo, null))
        }
    }
}
