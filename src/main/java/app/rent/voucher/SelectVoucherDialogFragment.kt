/*
 * Hosts a dialog that lets the user pick one rebate voucher, or none, from a paged list, and
 * returns that choice when the dialog closes. The earlier choice arrives in the arguments and
 * seeds both the adapter and the no-voucher checkbox. The view model supplies the paging data and
 * an error flow, and each is collected on the view lifecycle. However the dialog closes, onDismiss
 * sends the adapter's current selection through FragmentResultBridge.
 */
package app.rent.voucher

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.FragmentResultBridge
import app.dialog3.MessageDialog
import app.payment.creditcard.HiltInjectedFragment
import com.google.android.material.divider.MaterialDividerItemDecoration
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.insets.AppBarLayoutTopPaddingListener
import app.ui.listener.NoVoucherCheckListener
import app.util.DensityUtils
import app.util.FragmentViewBindingDelegate
import functions.EmptyCallback
import com.lanvoza.databinding.RentSelectVoucherDialogFragmentBinding
import com.lanvoza.model.domain.RebateVoucher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.lanvoza.R

@AndroidEntryPoint
class SelectVoucherDialogFragment : HiltInjectedFragment() {

    /**
     * Binds lazily against requireView, so the binding is only usable between view creation and
     * view destruction.
     */
    private val bindingDelegate = FragmentViewBindingDelegate.create(
        this,
        { fragment: SelectVoucherDialogFragment -> RentSelectVoucherDialogFragmentBinding.bind(fragment.requireView()) },
        EmptyCallback
    )
    private val binding: RentSelectVoucherDialogFragmentBinding by bindingDelegate

    private val viewModel by viewModels<SelectVoucherViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.lanvoza.R.layout.rent_select_voucher_dialog_fragment, container, false)

    override fun getTheme(): Int {
        return R.style.SelectVoucherDialog
    }

    /**
     * Reads the selection from the adapter at dismissal time, so null is sent both when no voucher
     * is picked and when no adapter is attached yet.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val checkedVoucher = (binding.recyclerView.adapter as? RebateVoucherAdapter)?.selectedVoucher
        FragmentResultBridge.send(
            bundleOf(BUNDLE_KEY_CHECKED_VOUCHER to checkedVoucher),
            this,
            REQUEST_KEY_SELECT_VOUCHER
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Edge-to-edge setup
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar, AppBarLayoutTopPaddingListener(24))

        // Back and confirm both close the picker; onDismiss hands the selection back.
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
        binding.noVoucherCheckBox.setOnCheckedChangeListener(NoVoucherCheckListener(binding.recyclerView))

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The divider thickness is set to zero, and the start inset is 14 dp converted to
            // pixels for the current display density.
            addItemDecoration(
                MaterialDividerItemDecoration(requireContext(), 1).apply {
                    setDividerThickness(0)
                    dividerInsetStart = DensityUtils.dpToPx(requireContext(), 14.0f).toInt()
                }
            )
            val adapter = RebateVoucherAdapter(RebateVoucherDiffCallback)
            // Picking a list item unchecks the no-voucher box, so the two choices stay exclusive.
            adapter.onItemClick = { binding.noVoucherCheckBox.isChecked = false }
            val checkedVoucher = requireArguments().getParcelable<RebateVoucher>(ARG_KEY_CHECKED_VOUCHER)
            // A null earlier choice opens the dialog with the no-voucher box ticked and clears the
            // adapter's selection.
            if (checkedVoucher != null) {
                binding.noVoucherCheckBox.isChecked = false
                adapter.selectedVoucher = checkedVoucher
            } else {
                binding.noVoucherCheckBox.isChecked = true
                adapter.selectedVoucher = null
            }
            this.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when newer PagingData arrives,
            // since submitData suspends while that generation is live.
            viewModel.pagingData.collectLatest { pagingData ->
                (binding.recyclerView.adapter as? RebateVoucherAdapter)?.submitData(pagingData)
            }
        }
        // Each repository error opens its own message dialog with the error text.
        viewModel.couponRepository
            .errorFlow
            .onEach { error ->
                MessageDialog(requireContext()).apply {
                    addMessages(error.errorMessage)
                    showDialog()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val ARG_KEY_CHECKED_VOUCHER: String = "arg_key_checked_voucher"
        private const val BUNDLE_KEY_CHECKED_VOUCHER: String = "bundle_key_checked_voucher"
        /**
         * Public so hosts can listen for the result; VoucherBottomSheetFragment registers the same
         * literal key on its child fragment manager.
         */
        const val REQUEST_KEY_SELECT_VOUCHER: String = "request_key_select_voucher"
    }
}
