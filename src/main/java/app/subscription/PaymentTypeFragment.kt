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

/**
 * Dialog showing the user's payment type and autopay state. PlanPresenter fills it through
 * showPaymentType once the payment info has loaded.
 */
class PaymentTypeFragment : BaseHiltDialogFragment<PaymentTypeBinding>(), HostContract {

    @Inject
    lateinit var presenter: PlanPresenter

    var binding: PaymentTypeBinding? = null

    /**
     * The host activity must set this before onActivityCreated, or the require check there throws
     * IllegalArgumentException.
     */
    var router: Router? = null

    /** The host's navigation, under the name the panel's click handling reads. */
    val navigationController: Router? get() = router

    /** Leaves this screen (presenter callback). */
    fun closeScreen() {
        router?.popScreen()
    }

    fun hideHostNavigation() {
        (activity as? BaseActivity<*>)?.showLoadingDialog(false)
    }

    fun popHostScreen() {
        (activity as? BaseActivity<*>)?.dismissDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        require(router != null) { "$activity must provide `Router` from onAttachFragment" }

        activity.setTitle(2131953589)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131493079, container, false)
        // Each required view is looked up in turn; id names the one that is missing.
        var id = 2131296837
        val cancel = ViewBindings.findChildViewById<Button>(view, 2131296837)
        if (cancel != null) {
            id = 2131296838
            val confirm = ViewBindings.findChildViewById<Button>(view, 2131296838)
            if (confirm != null) {
                id = 2131296845
                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131296845) != null) {
                    id = 2131296849
                    val autopay = ViewBindings.findChildViewById<MaterialButton>(view, 2131296849)
                    if (autopay != null) {
                        id = 2131296851
                        val addCard = ViewBindings.findChildViewById<MaterialButton>(view, 2131296851)
                        if (addCard != null) {
                            id = 2131297485
                            val paymentMethodContainer = ViewBindings.findChildViewById<Group>(view, 2131297485)
                            if (paymentMethodContainer != null) {
                                id = 2131297668
                                if (ViewBindings.findChildViewById<TextView>(view, 2131297668) != null) {
                                    id = 2131297669
                                    val planTitle = ViewBindings.findChildViewById<TextView>(view, 2131297669)
                                    if (planTitle != null) {
                                        id = 2131297671
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131297671) != null) {
                                            id = 2131297672
                                            val paymentMethodIcon1 = ViewBindings.findChildViewById<TextView>(view, 2131297672)
                                            if (paymentMethodIcon1 != null) {
                                                id = 2131297673
                                                val paymentMethodIcon2 = ViewBindings.findChildViewById<TextView>(view, 2131297673)
                                                if (paymentMethodIcon2 != null) {
                                                    id = 2131297674
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131297674) != null) {
                                                        id = 2131297675
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131297675) != null) {
                                                            id = 2131297676
                                                            val paymentMethodIcon0 = ViewBindings.findChildViewById<TextView>(view, 2131297676)
                                                            if (paymentMethodIcon0 != null) {
                                                                id = 2131297677
                                                                val label = ViewBindings.findChildViewById<TextView>(view, 2131297677)
                                                                if (label != null) {
                                                                    id = 2131297685
                                                                    val autopayStatus = ViewBindings.findChildViewById<TextView>(view, 2131297685)
                                                                    if (autopayStatus != null) {
                                                                        id = 2131297686
                                                                        val autopayDescription = ViewBindings.findChildViewById<TextView>(view,
                                                                                2131297686)
                                                                        if (autopayDescription != null) {
                                                                            id = 2131297688
                                                                            if (ViewBindings.findChildViewById<Layer>(view, 2131297688) != null) {
                                                                                id = 2131297713
                                                                                // Some views are only checked for presence and are
                                                                                // not kept in the binding.
                                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297713)
                                                                                        != null) {
                                                                                    // The layout root must be a ScrollView; any other
                                                                                    // root type throws ClassCastException here.
                                                                                    binding = PaymentTypeBinding(view as ScrollView,
                                                                                            cancel, confirm, autopay, addCard,
                                                                                            paymentMethodContainer, planTitle,
                                                                                            paymentMethodIcon1, paymentMethodIcon2,
                                                                                            paymentMethodIcon0, label, autopayStatus,
                                                                                            autopayDescription)
                                                                                    // createBinding returns this field and throws while
                                                                                    // it is still null, so it is assigned before the
                                                                                    // base call.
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, binding is null and showPaymentType does nothing, so a result
        // that arrives late is dropped.
        binding = null
    }

    override fun createBinding(inflater: LayoutInflater): PaymentTypeBinding {
        return binding!!
    }

    override fun setupView(binding: PaymentTypeBinding, savedInstanceState: Bundle?) {
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // attachView comes first because the presenter's payment-type callback reaches this
        // fragment through its attached view.
        presenter.loadPlans()

        binding.cancel.setOnClickListener {
            // With no router, cancel does nothing.
            router?.popScreen()
        }
    }

    fun showPaymentType(type: UserPaymentType) {
        binding?.apply {
            // LINE_PAY and PLUS_PAY share one layout: the method row is shown, all three icons get
            // the same text, and the autopay button is visible but disabled, with no add-card
            // option.
            if (type === UserPaymentType.LINE_PAY || type === UserPaymentType.PLUS_PAY) {
                this.paymentMethodContainer.visibility = View.VISIBLE

                paymentMethodIcon0.setText(2131952209)
                paymentMethodIcon1.setText(2131952209)
                paymentMethodIcon2.setText(2131952209)
                label.setText(2131953587)
                autopayStatus.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), 2131100501))
                autopayStatus.text = getString(2131953569)
                addCard.visibility = View.GONE
                autopay.visibility = View.VISIBLE
                autopay.isEnabled = false
            } else {
                // Every other type hides the method row and shows the autopay description. Only
                // CREDIT_CARD and WALLET set a status text; any other type keeps whatever status
                // text the layout or an earlier call left.
                paymentMethodContainer.visibility = View.GONE
                label.setText(2131952825)
                autopayDescription.setText(2131952809)
                autopayDescription.visibility = View.VISIBLE
                autopayStatus.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), 2131099691))
                when (type) {
                    UserPaymentType.CREDIT_CARD -> {
                        autopayStatus.text = getString(2131952778)
                    }
                    UserPaymentType.WALLET -> {
                        autopayStatus.setText(2131953575)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
