package history

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.LandalioReservation

/**
 * Decides how LandalioReservation rows are matched and compared when a list adapter diffs updates.
 */
object LandalioReservationDiffCallback : DiffUtil.ItemCallback<LandalioReservation>() {

    override fun areItemsTheSame(oldItem: LandalioReservation, newItem: LandalioReservation): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LandalioReservation, newItem: LandalioReservation): Boolean {
        return oldItem == newItem
    }
}
