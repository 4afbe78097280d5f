/*
 * Immutable snapshot of voucher screen state; updates replace it through copy, as submitVouchers
 * does.
 */
package app.rent.voucher

import com.lanvoza.model.domain.RebateVoucher

data class UiState(
    val isLoading: Boolean,
    val hasVoucher: Boolean?,
    val checkedVoucher: RebateVoucher?,
    val useVoucherSuccess: Boolean?,
    val needOpenTrunkBeforeReturn: Boolean?,
)
