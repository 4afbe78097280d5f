/*
 * View holder that keeps a ConstraintTextBinding and uses that binding's root as its item view.
 */
package app.plans;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintTextBinding;

public final class PlanHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintTextBinding binding;

    public PlanHeaderViewHolder(ConstraintTextBinding constraintTextBinding) {
        super(constraintTextBinding.root);
        this.binding = constraintTextBinding;
    }
}
