package app.receipt

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.LandalioReservationDetail

/** DiffUtil that treats two orders as the same item by [id]. */
object OrderDiffCallback : DiffUtil.ItemCallback<LandalioReservationDetail.Order>() {
    /**
     * Orders match by id, so a status change such as PAYING to PAID updates the row in place.
     */
    override fun areItemsTheSame(oldItem: LandalioReservationDetail.Order, newItem: LandalioReservationDetail.Order) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LandalioReservationDetail.Order, newItem: LandalioReservationDetail.Order) =
        oldItem == newItem
}
