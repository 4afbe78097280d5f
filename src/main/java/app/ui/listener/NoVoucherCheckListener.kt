package app.ui.listener

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.rent.voucher.RebateVoucherAdapter

/**
 * The "no voucher" box of the voucher picker (branch 2 of the merged CheckChangeListener): checking
 * it clears the voucher selected in [voucherList]; unchecking does nothing. Every row is rebound in
 * place (a non-null payload) instead of a full change animation.
 */
class NoVoucherCheckListener(private val voucherList: RecyclerView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) return
        val adapter = voucherList.adapter ?: return
        (adapter as? RebateVoucherAdapter)?.selectedVoucher = null
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Any())
    }
}
