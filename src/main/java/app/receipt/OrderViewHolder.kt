package app.receipt

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarCoordinatorBinding

/** Row holder of the car receipt's order list (ReceiptOrderAdapter): the row's binding. */
class OrderViewHolder(@JvmField val binding: ToolbarCoordinatorBinding) : RecyclerView.ViewHolder(binding.root)
