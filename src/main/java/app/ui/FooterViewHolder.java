package app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemPriceBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public FooterViewHolder(ItemPriceBinding binding) {
        // The holder's item view is the binding's root. label is kept separately so the adapter
        // can attach a click listener to it.
        super(binding.root);
        label = binding.label;
    }
}
