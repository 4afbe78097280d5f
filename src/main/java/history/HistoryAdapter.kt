/*
 * Shows a mixed list of rental and special-plan history entries in a RecyclerView, with one of two
 * row layouts per entry. The owning fragment fills the public items list and notifies the adapter
 * of changes. getItemViewType picks the layout from the entry's class, onCreateViewHolder inflates
 * it, and onBindViewHolder casts the entry back to the matching class and fills the row. Row
 * clicks go back to the fragment's openHistoryDetail. The locale flag decides whether month names
 * come from the Chinese table or the short-name table.
 */
package history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.lanvoza.R
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History
import app.support2.DateTimeUtils
import app.util.ReservationScreens
import app.util.TagViewHelper
import java.util.Locale

class HistoryAdapter(
    val isChineseLocale: Boolean,
    val fragment: HistoryListFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HistoryListFragment changes this list directly and must call the matching notify method
     * after each change.
     */
    val items = ArrayList<History>()
    /**
     * The two codes only need to differ, since onCreateViewHolder compares only against
     * rentViewType.
     */
    val rentViewType = 1000
    val specialPlanViewType = 1001

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every entry that is not a RentHistory counts as a special plan, so items must hold only
     * these two classes or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is RentHistory) {
            rentViewType
        } else {
            specialPlanViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = holder.adapterPosition
        val items = items
        val isChinese = isChineseLocale
        when (holder) {
            is RentalItemViewHolder -> {
                val historyItem = items[index] as RentHistory
                val begin = historyItem.pricingBeginUTCAt
                // Day of month padded to two digits, so the 5th shows as "05".
                holder.titleView.text = String.format(Locale.getDefault(), "%02d", begin.dayOfMonth)
                // Month values run from 1 to 12, so subtracting one gives the table index: March
                // (3) reads index 2.
                holder.dateView.text = if (isChinese) {
                    DateTimeUtils.chineseMonthNames[begin.month.value - 1]
                } else {
                    DateTimeUtils.shortMonths[begin.month.value - 1]
                }
                holder.timeView.text = begin.year.toString()
                holder.tagView.text =
                    holder.itemView.resources.getString(R.string.unit_price_format, historyItem.orderAmount)
                holder.costView.text = DateTimeUtils.formatTimeRange(begin, historyItem.returnAt)
                holder.statusView.text = holder.itemView.resources.getString(
                    R.string.rental_item_statu_sformat,
                    historyItem.totalRideMinutes.toString()
                )
                // areaView is shown only for unpaid rentals.
                if (historyItem.isPaid) {
                    holder.areaView.visibility = View.GONE
                } else {
                    holder.areaView.visibility = View.VISIBLE
                }

                // Rows are recycled, so tags from the item bound before are cleared first;
                // otherwise the tags of each bound item would pile up.
                holder.detailsLayout.removeAllViews()

                val types = historyItem.tagTypes

                for (type in types) {
                    val tagText = holder.detailsLayout.context.getString(RentHistory.getTagText(type))
                    TagViewHelper.addTag(holder.detailsLayout, tagText)
                }

                if (historyItem.isRedLabel) {
                    TagViewHelper.addRedLabel(holder.detailsLayout)
                }

                // The listener is replaced on every bind, so a recycled row always opens the entry
                // it now shows.
                holder.itemView.setOnClickListener {
                    fragment.openHistoryDetail(historyItem)
                }
            }

            is ReservationViewHolder -> {
                val historyItem = items[index] as SpecialPlanHistory
                val begin = historyItem.activeAt
                holder.nameView.text =
                    String.format(Locale.getDefault(), "%02d", begin.dayOfMonth)
                holder.dateView.text = if (isChinese) {
                    DateTimeUtils.chineseMonthNames[begin.month.value - 1]
                } else {
                    DateTimeUtils.shortMonths[begin.month.value - 1]
                }
                holder.statusView.text = begin.year.toString()
                holder.priceView.text = historyItem.name
                // The two status lines show the plan's active and inactive times, each formatted
                // by ReservationScreens and placed in its string template.
                holder.areaView.text = holder.itemView.context.getString(
                    R.string.special_plan_item_active_status,
                    ReservationScreens.formatDateTime(historyItem.activeAt)
                )
                holder.iconView.text = holder.itemView.context.getString(
                    R.string.special_plan_item_inactive_status,
                    ReservationScreens.formatDateTime(historyItem.inactiveAt)
                )

                holder.itemView.setOnClickListener {
                    fragment.openHistoryDetail(historyItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than rentViewType gets the reservation layout, which matches the
        // else branch of getItemViewType.
        return if (viewType == rentViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.control_item_rental, parent, false)
            RentalItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.control_item_reservation, parent, false)
            ReservationViewHolder(view)
        }
    }
}
