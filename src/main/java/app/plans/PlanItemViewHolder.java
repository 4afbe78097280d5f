/*
 * View holder that pairs a PlanItemBinding, whose root becomes its item view, with a
 * WemoPassPaymentOptionAdapter given at construction. Both are kept in final fields.
 */
package app.plans;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PlanItemBinding;

public final class PlanItemViewHolder extends RecyclerView.ViewHolder {
    public final WemoPassPaymentOptionAdapter list;
    public final PlanItemBinding binding;

    public PlanItemViewHolder(WemoPassPaymentOptionAdapter wemoPassPaymentOptionAdapter, PlanItemBinding planItemBinding) {
        super(planItemBinding.root);
        this.list = wemoPassPaymentOptionAdapter;
        this.binding = planItemBinding;
    }
}
