/*
 * Renders the return-voucher sheet from the view model's uiStateFlow, so every state change
 * recomposes the voucher row, the confirm button and the trunk prompt. Picking a voucher goes
 * through a child dialog of the sheet, and confirming calls the view model's submit. The nullable
 * flags in the state act as three-way switches: null means not yet known or cleared, and only true
 * turns a feature on.
 */
package app.rent.voucher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.lanvoza.R
import com.lanvoza.model.domain.RebateVoucher

/**
 * Content of the return-voucher sheet: the voucher that will be used (tap to pick another one or
 * none in SelectVoucherDialogFragment, whose result comes back through CheckedVoucherResultListener)
 * and the confirm button that applies it. When the trunk has to be opened before the return, a
 * prompt offers to open it first.
 */
@Composable
fun ContentComposable(fragment: VoucherBottomSheetFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.uiStateFlow.collectAsState()
    val voucher = state.checkedVoucher

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = stringResource(R.string.voucher_sheet_title), style = MaterialTheme.typography.titleMedium)
        // The row is clickable only when hasVoucher is true, so both null (still loading) and
        // false leave it inert.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = state.hasVoucher == true) { openVoucherPicker(fragment, voucher) }
                .padding(vertical = 8.dp),
        ) {
            // Picks the row text. A checked voucher shows its amount. A hasVoucher of false shows
            // that none is available. Otherwise, for example null while loading, or true with
            // nothing checked, it shows the select-none text.
            val text = when {
                voucher != null -> stringResource(R.string.item_card_rebate_select_name, voucher.amount)
                state.hasVoucher == false -> stringResource(R.string.voucher_sheet_none_available)
                else -> stringResource(R.string.select_voucher_none)
            }
            Text(text = text, modifier = Modifier.weight(1f))
            if (state.hasVoucher == true) Text(text = ">")
        }
        // submit sets isLoading to true at once, so the button is disabled until the state clears
        // it again.
        Button(
            onClick = { viewModel.submit() },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.payment_type_confirm))
        }
    }

    // The prompt stays up while the flag is true. Dismissing it and openTrunk both reset the flag
    // to null, which removes it on the next recomposition. openTrunk returns early without a
    // current rent, so the prompt then stays.
    if (state.needOpenTrunkBeforeReturn == true) {
        AlertDialog(
            onDismissRequest = { viewModel.returnTrunkDialogVisible() },
            text = { Text(text = stringResource(R.string.voucher_sheet_open_trunk_message)) },
            confirmButton = {
                TextButton(onClick = { viewModel.openTrunk(onSuccess = { viewModel.submit() }) }) {
                    Text(text = stringResource(R.string.voucher_sheet_open_trunk))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.returnTrunkDialogVisible() }) {
                    Text(text = stringResource(R.string.payment_type_cancel))
                }
            },
        )
    }
}

/** Opens the picker on the sheet's child fragment manager, preselecting [checked]. */
private fun openVoucherPicker(fragment: VoucherBottomSheetFragment, checked: RebateVoucher?) {
    SelectVoucherDialogFragment().apply {
        arguments = bundleOf("arg_key_checked_voucher" to checked)
    }.show(fragment.childFragmentManager, SelectVoucherDialogFragment::class.java.simpleName)
}
