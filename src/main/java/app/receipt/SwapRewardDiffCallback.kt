/*
 * Lets a RecyclerView diff treat two swap rewards as the same item, with unchanged contents, only
 * when equals holds for them.
 */
package app.receipt

import androidx.recyclerview.widget.DiffUtil
import com.lanvoza.model.domain.RentDetail

object SwapRewardDiffCallback : DiffUtil.ItemCallback<RentDetail.SwapReward>() {

    override fun areItemsTheSame(oldItem: RentDetail.SwapReward, newItem: RentDetail.SwapReward): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RentDetail.SwapReward, newItem: RentDetail.SwapReward): Boolean {
        return oldItem == newItem
    }
}
