/*
 * Row holder for PhotoAdapter: the binding's root is the row view, and the adapter is kept for the
 * remove action.
 */
package report.problems.ui;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PhotoViewHolder extends ViewHolder {

    public final PhotoAdapter adapter;

    public final PhotoRowBinding binding;

    public PhotoViewHolder(PhotoAdapter photoAdapter, PhotoRowBinding binding) {
        super(binding.container);
        this.adapter = photoAdapter;
        this.binding = binding;
    }
}
