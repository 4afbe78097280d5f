package app.rent.voucher

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.lanvoza.model.domain.RebateVoucher

/**
 * Result listener of VoucherBottomSheetFragment for "request_key_select_voucher" (the kind-9
 * branch of the former merged app.plans.CallbackAdapter). A null voucher in the bundle is stored
 * as-is, so the checked voucher is cleared.
 */
class CheckedVoucherResultListener(val target: VoucherBottomSheetFragment, val kind: Int = 9) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val voucher: RebateVoucher? = result.getParcelable("bundle_key_checked_voucher")
        val uiState = target.viewModel.uiState
        // compareAndSet fails if another writer replaced the state between the read and the set;
        // the loop re-reads, so copy() always starts from the latest state.
        do {
            val current = uiState.value
        } while (!uiState.compareAndSet(current, current.copy(checkedVoucher = voucher)))
    }
}
