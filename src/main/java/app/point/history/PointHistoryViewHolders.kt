package app.point.history

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding
import app.ui.binding.ThreeTextBinding
import com.google.android.material.textview.MaterialTextView

/** Header row of the point history: the balance and its expiry line. */
class HeaderViewHolder(binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleText: MaterialTextView = binding.titleText
    val subtitleText: MaterialTextView = binding.subtitleText
    val context: Context
        get() = itemView.context
}

/** One point record: its title, date and amount. */
class ItemViewHolder(binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleText: MaterialTextView = binding.titleText
    val dateText: MaterialTextView = binding.subtitleText
    val amountText: MaterialTextView = binding.footerText
}
