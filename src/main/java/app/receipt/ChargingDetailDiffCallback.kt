package app.receipt

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.LandalioReservationDetail

/** DiffUtil that treats two charging detail entries as the same item by [id]. */
object ChargingDetailDiffCallback : DiffUtil.ItemCallback<LandalioReservationDetail.Order.ChargingDetail>() {
    /**
     * The same id means the same row, so DiffUtil updates it in place instead of removing and
     * inserting it.
     */
    override fun areItemsTheSame(
        oldItem: LandalioReservationDetail.Order.ChargingDetail,
        newItem: LandalioReservationDetail.Order.ChargingDetail,
    ) = oldItem.id == newItem.id

    /**
     * Uses equals, so any differing field triggers a rebind.
     */
    override fun areContentsTheSame(
        oldItem: LandalioReservationDetail.Order.ChargingDetail,
        newItem: LandalioReservationDetail.Order.ChargingDetail,
    ) = oldItem == newItem
}
