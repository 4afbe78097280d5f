/*
 * Lists the charges of one receipt order, one row per charge with its description and amount. The
 * diff callback that the caller passes in decides which rows rebind after submitList.
 */
package app.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvoza.R
import com.lanvoza.model.domain.LandalioReservationDetail

/** The charges of one car receipt order (ReceiptOrderAdapter's nested list): what each is for and its amount. */
class ChargingDetailAdapter(
    diffCallback: DiffUtil.ItemCallback<LandalioReservationDetail.Order.ChargingDetail>,
) : ListAdapter<LandalioReservationDetail.Order.ChargingDetail, ChargingDetailAdapter.Holder>(diffCallback) {

    /**
     * The holder keeps no view references, so each bind looks the two text views up by id.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_charging_detail, parent, false),
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val detail = getItem(position)
        holder.itemView.requireViewById<TextView>(R.id.charging_detail_description).text = detail.description.orEmpty()
        /**
         * toInt() drops any fractional part before formatting, e.g. an amount of 12.9 is shown as
         * 12.
         */
        holder.itemView.requireViewById<TextView>(R.id.charging_detail_amount).text =
            holder.itemView.context.getString(R.string.landalio_receipt_charge_amount, detail.amount.toInt())
    }
}
