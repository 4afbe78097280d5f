package app.login2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTextBinding

/** A list row of two texts (title, subtitle), e.g. the intro pages of ItemAdapter type 1. */
class ItemViewHolder(val binding: ConstraintTextBinding) : RecyclerView.ViewHolder(binding.root)
