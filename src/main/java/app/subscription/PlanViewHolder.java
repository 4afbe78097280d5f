/*
 * Holds a card-button binding for one RecyclerView row and uses its container as the item view.
 */
package app.subscription;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardButtonBinding;

import com.google.android.material.card.MaterialCardView;

public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final CardButtonBinding binding;

    public PlanViewHolder(CardButtonBinding cardButtonBinding) {
        // The container must be a MaterialCardView, or this cast throws.
        super((MaterialCardView) cardButtonBinding.container);
        this.binding = cardButtonBinding;
    }
}
