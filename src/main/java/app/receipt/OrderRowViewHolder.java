/*
 * Row holder that keeps a FrameTextBinding and passes its container FrameLayout to RecyclerView as
 * the item view, so adapters reach the row's text through binding.
 */
package app.receipt;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.FrameTextBinding;

public final class OrderRowViewHolder extends RecyclerView.ViewHolder {
    public final FrameTextBinding binding;

    public OrderRowViewHolder(FrameTextBinding frameTextBinding) {
        super((FrameLayout) frameTextBinding.container);
        this.binding = frameTextBinding;
    }
}
