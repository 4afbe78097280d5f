package app.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.di.BaseActivity
import app.payment.info.ChangePaymentMethodFragment
import com.lanvoza.R
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest

/**
 * The account tab's payment screen (routes payment, PaymentSetting, InvoiceSetting,
 * PaymentDetails): the payment method list with the default change request, as the payment method
 * screen shows it, and the host's loading dialog while a payment request runs.
 */
class PaymentSettingsFragment : Fragment(R.layout.payment_settings_fragment), PaymentView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
    }

    /** Shows or hides the host screen's loading dialog (hosts other than a BaseActivity show none). */
    fun setLoading(loading: Boolean) {
        val host = activity as? BaseActivity<*> ?: return
        if (loading) host.showLoadingDialog(false) else host.dismissDialog()
    }
}
