package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatImageView
import com.lanvoza.model.domain.Scooter
import com.lanvoza.R

/**
 * The vehicles of a parking lot (viewType 3 of the merged HomeItemAdapter): each row shows the
 * vehicle id, its battery and range, the battery-swap mark and the pin-tag icon; a low battery is
 * coloured as a warning. Keeps the HomeItemAdapter(viewType) constructor of the call site.
 */
class ScooterRowAdapter(viewType: Int = 3) : RecyclerView.Adapter<ScooterRowAdapter.Row>() {
    val items = ArrayList<Any?>()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val batSwapIcon: AppCompatImageView = view.requireViewById(R.id.scooter_bat_swap_icon)
        val pinTagIcon: AppCompatImageView = view.requireViewById(R.id.scooter_car_style_item_iv)
        val idText: TextView = view.requireViewById(R.id.scooter_id)
        val fuelStatus: TextView = view.requireViewById(R.id.scooter_fuel_status)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_parking_lot_scooter, parent, false))

    override fun onBindViewHolder(row: Row, position: Int) {
        // A missing or non-vehicle item skips the whole bind.
        val scooter = items.getOrNull(position) as? Scooter ?: return
        val context = row.itemView.context
        row.batSwapIcon.visibility = if (scooter.userBatSwap) View.VISIBLE else View.GONE
        row.idText.text = scooter.id
        // -1 means the tag has no icon; the view is then hidden so an older image never shows.
        val icon = scooter.getPinTagIcon()
        if (icon != -1) row.pinTagIcon.setImageResource(icon)
        row.pinTagIcon.visibility = if (icon != -1) View.VISIBLE else View.GONE
        row.fuelStatus.text = context.getString(R.string.scooter_fuel_status_format, scooter.batPercent, scooter.displayAvailableDistance)
        // Both branches set a colour, so a recycled row never keeps the warning colour.
        row.fuelStatus.setTextColor(ContextCompat.getColor(context, if (scooter.isLowBatteryLevel) R.color.status_dialog_fail else R.color.wallet_price_text))
    }
}
