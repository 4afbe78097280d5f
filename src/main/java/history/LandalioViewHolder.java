/*
 * Row holder for the Landalio list that keeps its item binding and the adapter that created it;
 * the binding's frame becomes the item view.
 */
package history;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChipRowBinding;

public final class LandalioViewHolder extends RecyclerView.ViewHolder {
    public final LandalioReservationAdapter adapter;
    public final ChipRowBinding binding;

    public LandalioViewHolder(LandalioReservationAdapter landalioReservationAdapter, ChipRowBinding chipRowBinding) {
        super(chipRowBinding.frame);
        this.adapter = landalioReservationAdapter;
        this.binding = chipRowBinding;
    }
}
