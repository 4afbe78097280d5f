/*
 * Lets paging diff rebate vouchers: rows with the same firstId count as the same voucher, and they
 * are rebound only when equals reports a difference.
 */
package app.rent.voucher

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.RebateVoucher

object RebateVoucherDiffCallback : DiffUtil.ItemCallback<RebateVoucher>() {
    override fun areItemsTheSame(oldItem: RebateVoucher, newItem: RebateVoucher): Boolean = oldItem.firstId == newItem.firstId
    override fun areContentsTheSame(oldItem: RebateVoucher, newItem: RebateVoucher): Boolean = oldItem == newItem
}
