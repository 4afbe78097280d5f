package app.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.di.ActivityComponent
import app.di.BaseActivity
import app.di.FeatureComponent2
import app.payment.info.ChangePaymentMethodFragment
import app.share.ComponentContainer
import app.support2.UiUtils
import com.lanvoza.R
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.ui.activities.InvoiceActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The account tab's payment screen (routes payment, PaymentSetting, InvoiceSetting,
 * PaymentDetails): the release page's summary, drawn by its presenter PaymentViewModel (the
 * default method's status, an unpaid wallet order to pay, the credit balance, the invoice setting
 * and a wallet event), above the payment method list with the default change request, as the
 * payment method screen shows it.
 */
class PaymentSettingsFragment : Fragment(R.layout.payment_settings_fragment), PaymentView {

    lateinit var presenter: PaymentViewModel

    /** The payment session's Line Pay and Plus Pay sides (linePayManager, cardRepository). */
    lateinit var paymentOperator: ComponentContainer

    /** Opens a screen from this page (the invoice settings, paying an unpaid order); the page reloads when it returns. */
    val invoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { PaymentResultCallback(this, 0).onActivityResult(it) }

    lateinit var groupLayoutUnpaid: View
    lateinit var unpaidComposeView: ComposeView
    lateinit var wemoCreditTextView: TextView
    lateinit var invoiceTypeTextView: TextView
    lateinit var paymentMethodStatus01: TextView
    lateinit var paymentMethodStatus02: TextView
    lateinit var paymentMethodSpace: View
    lateinit var eventViewContainer: View
    lateinit var eventMainLayout: View
    lateinit var eventTitleText: TextView
    lateinit var eventDescriptionText: TextView
    lateinit var eventImageIcon: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponentManager(this).generatedComponent() as FeatureComponent2
        presenter = component.profileService.get() as PaymentViewModel
        paymentOperator = ActivityComponent.createRequestFactory(component.activityComponent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        groupLayoutUnpaid = view.requireViewById<View>(R.id.payment_unpaid_group)
        unpaidComposeView = view.requireViewById<ComposeView>(R.id.payment_unpaid_compose)
        wemoCreditTextView = view.requireViewById<TextView>(R.id.payment_credit_balance)
        invoiceTypeTextView = view.requireViewById<TextView>(R.id.payment_invoice_type)
        paymentMethodStatus01 = view.requireViewById<TextView>(R.id.payment_method_status_01)
        paymentMethodStatus02 = view.requireViewById<TextView>(R.id.payment_method_status_02)
        paymentMethodSpace = view.requireViewById<View>(R.id.payment_method_space)
        eventViewContainer = view.requireViewById<View>(R.id.payment_event_container)
        eventMainLayout = view.requireViewById<View>(R.id.payment_event_main)
        eventTitleText = view.requireViewById<TextView>(R.id.payment_event_title)
        eventDescriptionText = view.requireViewById<TextView>(R.id.payment_event_description)
        eventImageIcon = view.requireViewById<ImageView>(R.id.payment_event_icon)
        view.requireViewById<View>(R.id.payment_invoice_row).setOnClickListener {
            invoiceLauncher.launch(Intent(requireContext(), InvoiceActivity::class.java))
        }
        if (savedInstanceState == null) {
            val request = ChangePaymentMethodRequest(
                getString(R.string.payment_method_change_payment),
                "",
                false,
                isWalletVisible = true,
                isWalletSufficient = true
            )
            childFragmentManager.commit {
                replace(R.id.payment_settings_container, ChangePaymentMethodFragment().apply {
                    arguments = bundleOf("arg_change_payment_method_request" to request)
                })
            }
        }
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        presenter.loadPaymentInfo()
    }

    /** Shows or hides the host screen's loading dialog (hosts other than a BaseActivity show none). */
    fun setLoading(loading: Boolean) {
        val host = activity as? BaseActivity<*> ?: return
        if (loading) host.showLoadingDialog(false) else host.dismissDialog()
    }

    /** The default method's status: [name], and [detail] (balance or card) when there is one. */
    fun showPaymentStatus(name: String, detail: String?) {
        paymentMethodStatus01.text = name
        paymentMethodStatus02.text = detail.orEmpty()
        paymentMethodSpace.visibility = if (detail != null) View.VISIBLE else View.GONE
        paymentMethodStatus02.visibility = if (detail != null) View.VISIBLE else View.GONE
    }

    /** A toast of the string [messageRes], or of [message] when there is none. */
    fun showToast(messageRes: Int?, message: String) {
        UiUtils.showToast(context, if (messageRes != null) getString(messageRes) else message)
    }
}
