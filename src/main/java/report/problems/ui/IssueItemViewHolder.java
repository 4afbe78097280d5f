/*
 * Row holder for IssueItemAdapter: the binding's root ConstraintLayout becomes the row view, and
 * the owning adapter is kept so bind code can hand it to the chip's remove action.
 */
package report.problems.ui;

import app.ui.binding.FrameTextBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class IssueItemViewHolder extends ViewHolder {

    public final IssueItemAdapter adapter;

    public final FrameTextBinding binding;

    public IssueItemViewHolder(IssueItemAdapter issueItemAdapter, FrameTextBinding frameTextBinding) {
        super((ConstraintLayout) frameTextBinding.container);
        this.adapter = issueItemAdapter;
        this.binding = frameTextBinding;
    }
}
