/*
 * Shows the user's current payment method as a tappable row driven by PaymentViewModel. A tap
 * opens the payment chooser, and its result reloads payment info. The loader then sets a refresh
 * marker in UI state, and the observer here redraws the row through updatePaymentMethod, which
 * clears the marker. Errors and payment-type changes go to an optional controller.
 */
package app.payment3

import android.os.Bundle
import android.view.View
import androidx.activity.result.launch
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.payment.PaymentChooser
import app.core.SessionManager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.PaymentMethodIncludeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PaymentMethodFragment : app.base.GeneratedFragmentBase(7) {
    /**
     * This is registered as a field initializer, so the launcher exists before the fragment
     * starts; whatever the chooser returns, payment info is reloaded.
     */
    private val paymentResultStrategy = registerForActivityResult(PaymentChooser()) {
        viewModel.loadPaymentInfo()
    }
    val binding by viewBinding(PaymentMethodIncludeBinding::bind)
    val viewModel: PaymentViewModel by viewModels()

    /**
     * Arguments are read once, on first access, and a missing bundle or key gives null here.
     */
    val cardInfo: CardInfo? by lazy { arguments?.getParcelable("cardInfo") }
    val walletInfo: WalletInfo? by lazy { arguments?.getParcelable("walletInfo") }
    /**
     * Absent flags default to false.
     */
    val isSelectionLocked: Boolean by lazy { arguments?.getBoolean("isSelectionLocked") ?: false }
    val isProcessing: Boolean by lazy { arguments?.getBoolean("isProcessing") ?: false }
    /**
     * The controller callbacks below are skipped while this is null.
     */
    var controller: PaymentMethodController? = null

    @Inject
    lateinit var currentUserManager: SessionManager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnClickListener {
            paymentResultStrategy.launch()
        }

        viewModel.repository.errorFlow.onEach {
            controller?.onPaymentFailed(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The row is redrawn only when the marker turns non-null: with values null, Unit, Unit,
        // null, Unit it is redrawn twice, which is why updatePaymentMethod must reset it to null.
        viewModel.uiState.map {
            it.refreshPaymentInfo
        }.distinctUntilChanged().filterNotNull().onEach {
            updatePaymentMethod()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Null types pass through too, but repeats of the same type are dropped.
        viewModel.uiState.map {
            it.currentUserPaymentType
        }.distinctUntilChanged().onEach {
            controller?.onPaymentTypeUpdated(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loadPaymentInfo()
    }

    fun clearPaymentMethod() {
        with(binding) {
            paymentMethodIcon.isGone = true
            paymentMethodName.text = getString(R.string.payment_method)
            paymentMethodDetail.text = ""
        }
    }

    companion object {
        /** The row for a host screen (the first commit's factory, SdkCore.newMemoDialog). */
        fun newMemoDialog(title: String?, memoText: String?, paymentTypeSelectionOnly: Boolean, walletVisible: Boolean) =
            PaymentMethodFragment().apply {
                arguments = androidx.core.os.bundleOf(
                    "arg_title" to title,
                    "arg_memo_text" to memoText,
                    "arg_payment_type_selection_only" to paymentTypeSelectionOnly,
                    "arg_is_wallet_visible" to walletVisible,
                )
            }
    }
}
