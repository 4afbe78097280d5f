/*
 * Backs the point history list with one header row at position 0 and one row per PointRecord after
 * it. The header shows the balance and expiry from pointInfo, and each record row shows title,
 * date and amount. items and pointInfo are plain mutable state owned by the caller, who must call
 * the notify methods after changing them. A layout missing a required child view fails at creation
 * with a NullPointerException naming that view's resource.
 */
package app.point.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding
import app.ui.binding.ThreeTextBinding
import app.util.ViewFinder
import app.util.ReservationScreens
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointRecord
import java.text.DecimalFormat

class PointHistoryItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headerViewType = 0
    val recordViewType = 1
    /**
     * Setting this does not notify; the header changes only on its next bind. Null shows "-" with
     * no expiry.
     */
    var pointInfo: PointInfo? = null
    /**
     * Record at index i is shown at adapter position i + 1, because position 0 is the header.
     */
    val items = mutableListOf<PointRecord>()

    /**
     * The extra one is the header, so an empty list still yields a count of 1.
     */
    override fun getItemCount() = items.size + 1

    /**
     * Only position 0 is a header; every other position is a record row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> headerViewType
        else -> recordViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            headerViewType -> {
                val view = layoutInflater.inflate(R.layout.item_point_history_header, parent, false)
                // As in the fragment, id tracks the view being looked up so the exception names
                // the first missing one.
                var id = R.id.point_history_header_amount
                val titleView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                if (titleView != null) {
                    id = R.id.point_history_header_expire
                    val subtitleView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                    if (subtitleView != null) {
                        return HeaderViewHolder(LinearTextBinding(view as LinearLayout, titleView, subtitleView, 0))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            recordViewType -> {
                val view = layoutInflater.inflate(R.layout.item_point_history_record, parent, false)
                var id = R.id.point_history_record_title
                val firstView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                if (firstView != null) {
                    id = R.id.point_history_record_date
                    val secondView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                    if (secondView != null) {
                        id = R.id.point_history_record_amount
                        val thirdView = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                        if (thirdView != null) {
                            return ItemViewHolder(ThreeTextBinding(view as ConstraintLayout, firstView, secondView, thirdView, 1))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> throw RuntimeException("there is no type that matches the type \"" + viewType + "\" + make sure your using types correctly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder as HeaderViewHolder
                // The point icon is set on every header bind, whatever pointInfo holds.
                holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wemo_point, 0, 0, 0)
                // The elvis branch runs only when pointInfo is null. The run block ends with a
                // non-null apply result, so it never yields null itself.
                pointInfo?.run {
                    holder.titleText.apply {
                        this@run.amount.let {
                            // Zero is written as "0" directly. Other amounts get grouping, e.g.
                            // 1234567 becomes "1,234,567" in a locale whose grouping separator is
                            // a comma.
                            text = when (it) {
                                0 -> "0"
                                else -> DecimalFormat("#,###").format(it)
                            }
                        }
                    }

                    holder.subtitleText.apply {
                        this@run.expiredAt.let {
                            // Visibility is set in both branches, so a rebind after expiredAt
                            // changes updates the subtitle in either direction.
                            when (it) {
                                null -> {
                                    visibility = View.GONE
                                }
                                else -> {
                                    text = holder.context.getString(R.string.main_wemo_point_expire, ReservationScreens.formatDate(it))
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } ?: holder.titleText.apply {
                    // Without point info the balance shows a dash and the expiry line is hidden.
                    text = "-"
                    holder.subtitleText.visibility = View.GONE
                }
            }
            else -> {
                holder as ItemViewHolder
                // Shifts past the header: position 1 reads items[0].
                val item = items[position - 1]
                holder.titleText.text = item.title
                holder.dateText.text = ReservationScreens.formatDate(item.createdAt)
                // Record amounts use plain toString, without the grouping applied to the header
                // balance.
                holder.amountText.text = item.amount.toString()
            }
        }
    }
}
