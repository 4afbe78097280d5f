package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.home3.HomeItemAdapter
import app.ui.binding.CardRowBinding

/** A vehicle row of a HomeItemAdapter: its views (CardRowBinding) and the adapter its click reports to. */
class ScooterViewHolder(@JvmField val adapter: HomeItemAdapter, @JvmField val binding: CardRowBinding) :
    RecyclerView.ViewHolder(binding.root)
