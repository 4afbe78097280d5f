/*
 * View holder for a pass trip row. It keeps the CardRowBinding, so binding code reaches the child
 * views without new lookups, and uses the binding's root ConstraintLayout as its item view.
 */
package app.plans;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardRowBinding;

public final class PlanCardViewHolder extends RecyclerView.ViewHolder {
    public final CardRowBinding binding;

    public PlanCardViewHolder(CardRowBinding cardRowBinding) {
        super((ConstraintLayout) cardRowBinding.getRoot());
        this.binding = cardRowBinding;
    }
}
