/*
 * Builds a dialog that shows how the user pays for a subscription and whether autopay is available
 * for that payment type. onCreateView inflates the layout, checks that every required view exists
 * and stores the resulting binding, which createBinding hands back and onDestroyView clears.
 * setupView attaches the injected PlanPresenter to the view's lifecycle and starts loadPlans. The
 * presenter then calls back into showPaymentType with the user's payment type, and into
 * hideHostNavigation and popHostScreen around the load. Navigation goes through router, which must
 * be assigned from outside before onActivityCreated runs.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.di.BaseActivity
import app.di.HostContract
import app.navigation.Router
import app.ui.binding.PaymentTypeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.model.domain.UserPaymentType
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import com.lanvoza.R

/**
 * The binding is built by hand in onCreateView and only returned from createBinding, so
 * onCreateView has to run before anything asks for the binding.
 */
class PaymentTypeFragment : BaseHiltDialogFragment<PaymentTypeBinding>(), HostContract {

    /**
     * Field-injected, so it can only be used once injection has happened; setupView is the first
     * place in this class that touches it.
     */
    @Inject
    lateinit var presenter: PlanPresenter

    /**
     * Set in onCreateView only when every required view is found, and reset to null in
     * onDestroyView; showPaymentType reaches it through a safe call, so calls that arrive after
     * the view is gone change nothing.
     */
    var binding: PaymentTypeBinding? = null

    /**
     * Assigned from outside this class; every use here goes through a safe call, except the
     * require check in onActivityCreated.
     */
    var router: Router? = null

    /** The host's navigation, under the name the panel's click handling reads. */
    val navigationController: Router? get() = router

    /** Leaves this screen (presenter callback). */
    fun closeScreen() {
        // Does nothing when router is null.
        router?.popScreen()
    }

    /**
     * Shows the host activity's loading dialog with the argument false; the presenter calls this
     * when its load is subscribed, and a host that is not a BaseActivity gets no call.
     */
    fun hideHostNavigation() {
        (activity as? BaseActivity<*>)?.showLoadingDialog(false)
    }

    /**
     * Dismisses the host activity's dialog; the presenter calls this when its load ends, whether
     * it completes, fails or is disposed.
     */
    fun popHostScreen() {
        (activity as? BaseActivity<*>)?.dismissDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        // Throws IllegalArgumentException naming the activity if router is still null at this
        // point, instead of letting later navigation calls silently do nothing.
        require(router != null) { "$activity must provide `Router` from onAttachFragment" }

        // Sets the title on the host activity, not on this dialog.
        activity.setTitle(R.string.subscription_payment_type_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container, not this inflate call.
        val view = inflater.inflate(R.layout.payment_type_fragment, container, false)
        // Each required view is looked up in turn; id names the one that is missing.
        var id = R.id.payment_type_cancel
        val cancel = ViewBindings.findChildViewById<Button>(view, R.id.payment_type_cancel)
        if (cancel != null) {
            id = R.id.payment_type_confirm
            val confirm = ViewBindings.findChildViewById<Button>(view, R.id.payment_type_confirm)
            if (confirm != null) {
                id = R.id.payment_type_title_text
                // The title text is only checked for presence and is not put into the binding; the
                // same holds for the plan caption, the method caption, the two extra views, the
                // layer and the content layout.
                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.payment_type_title_text) != null) {
                    id = R.id.payment_type_autopay
                    val autopay = ViewBindings.findChildViewById<MaterialButton>(view, R.id.payment_type_autopay)
                    if (autopay != null) {
                        id = R.id.payment_type_add_card
                        val addCard = ViewBindings.findChildViewById<MaterialButton>(view, R.id.payment_type_add_card)
                        if (addCard != null) {
                            id = R.id.payment_type_method_container
                            val paymentMethodContainer = ViewBindings.findChildViewById<Group>(view, R.id.payment_type_method_container)
                            if (paymentMethodContainer != null) {
                                id = R.id.payment_type_plan_caption
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_plan_caption) != null) {
                                    id = R.id.payment_type_plan_title
                                    val planTitle = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_plan_title)
                                    if (planTitle != null) {
                                        id = R.id.payment_type_method_caption
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_caption) != null) {
                                            id = R.id.payment_type_method_icon1
                                            val paymentMethodIcon1 = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_icon1)
                                            if (paymentMethodIcon1 != null) {
                                                id = R.id.payment_type_method_icon2
                                                val paymentMethodIcon2 = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_icon2)
                                                if (paymentMethodIcon2 != null) {
                                                    id = R.id.payment_type_method_extra1
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_extra1) != null) {
                                                        id = R.id.payment_type_method_extra2
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_extra2) != null) {
                                                            id = R.id.payment_type_method_icon0
                                                            val paymentMethodIcon0 = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_method_icon0)
                                                            if (paymentMethodIcon0 != null) {
                                                                id = R.id.payment_type_label
                                                                val label = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_label)
                                                                if (label != null) {
                                                                    id = R.id.payment_type_autopay_status
                                                                    val autopayStatus = ViewBindings.findChildViewById<TextView>(view, R.id.payment_type_autopay_status)
                                                                    if (autopayStatus != null) {
                                                                        id = R.id.payment_type_autopay_description
                                                                        val autopayDescription = ViewBindings.findChildViewById<TextView>(view,
                                                                                R.id.payment_type_autopay_description)
                                                                        if (autopayDescription != null) {
                                                                            id = R.id.payment_type_layer
                                                                            if (ViewBindings.findChildViewById<Layer>(view, R.id.payment_type_layer) != null) {
                                                                                id = R.id.payment_type_content
                                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.payment_type_content)
                                                                                        != null) {
                                                                                    // The root is cast to ScrollView, so a layout with
                                                                                    // any other root type throws ClassCastException
                                                                                    // here; the argument order must match the
                                                                                    // PaymentTypeBinding constructor.
                                                                                    binding = PaymentTypeBinding(view as ScrollView,
                                                                                            cancel, confirm, autopay, addCard,
                                                                                            paymentMethodContainer, planTitle,
                                                                                            paymentMethodIcon1, paymentMethodIcon2,
                                                                                            paymentMethodIcon0, label, autopayStatus,
                                                                                            autopayDescription)
                                                                                    // binding is assigned before handing off to the base
                                                                                    // class, so createBinding can return it from here
                                                                                    // until onDestroyView.
                                                                                    return super.onCreateView(inflater, container,
                                                                                            savedInstanceState)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/name of
        // the last id tried, e.g. the autopay id when cancel, confirm and the title text were
        // found but autopay was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; until onCreateView runs again,
        // createBinding throws and showPaymentType does nothing.
        binding = null
    }

    override fun createBinding(inflater: LayoutInflater): PaymentTypeBinding {
        // The !! throws NullPointerException if this is called before onCreateView has set binding
        // or after onDestroyView has cleared it.
        return binding!!
    }

    override fun setupView(binding: PaymentTypeBinding, savedInstanceState: Bundle?) {
        // Passes the view's lifecycle, not the fragment's, so the presenter is given the lifecycle
        // that ends when this view is destroyed.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // Must follow attachView, because loadPlans reaches this fragment through the presenter's
        // view.
        presenter.loadPlans()

        binding.cancel.setOnClickListener {
            router?.popScreen()
        }
    }

    /**
     * Two cases: LINE_PAY and PLUS_PAY show the payment-method rows filled with dashes, plus a
     * disabled autopay button and a status line in the fail color. Every other type hides those
     * rows and shows the autopay description. For example, WALLET sets the status to the wallet
     * autopay text in the wallet price color. A type other than CREDIT_CARD or WALLET keeps
     * whatever status text was set before, such as the unavailable text left by an earlier
     * LINE_PAY call.
     */
    fun showPaymentType(type: UserPaymentType) {
        binding?.apply {
            // Compared by reference with ===, so the match depends on these being the same
            // instances.
            if (type === UserPaymentType.LINE_PAY || type === UserPaymentType.PLUS_PAY) {
                this.paymentMethodContainer.visibility = View.VISIBLE

                paymentMethodIcon0.setText(R.string.placeholder_dash)
                paymentMethodIcon1.setText(R.string.placeholder_dash)
                paymentMethodIcon2.setText(R.string.placeholder_dash)
                label.setText(R.string.subscription_payment_no_autopay)
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the presenter calls in.
                autopayStatus.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.status_dialog_fail))
                autopayStatus.text = getString(R.string.subscription_autopay_unavailable)
                addCard.visibility = View.GONE
                // The button is shown but disabled, so it cannot be tapped for these types; the
                // other branch leaves the visibility and enabled state of autopay and addCard as
                // they were.
                autopay.visibility = View.VISIBLE
                autopay.isEnabled = false
            } else {
                paymentMethodContainer.visibility = View.GONE
                label.setText(R.string.payment_option_title)
                autopayDescription.setText(R.string.subscription_autopay_description)
                autopayDescription.visibility = View.VISIBLE
                autopayStatus.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.wallet_price_text))
                when (type) {
                    UserPaymentType.CREDIT_CARD -> {
                        autopayStatus.text = getString(R.string.payway_credit_card)
                    }
                    UserPaymentType.WALLET -> {
                        autopayStatus.setText(R.string.subscription_autopay_wallet)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
