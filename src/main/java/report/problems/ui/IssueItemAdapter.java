/*
 * Shows chosen problem items as chips in a RecyclerView. Rows are inflated from
 * item_report_problems_selected_item and bound to Issue.Item values, and each chip's close icon
 * gets an IssueRemoveClick built from the row's adapter and item. After every committed list
 * change, the new list goes to listCallback, which the screen sets through setOnItemsChanged.
 */
package report.problems.ui;

import app.ui.binding.FrameTextBinding;
import app.clicks.IssueRemoveClick;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import com.google.android.material.chip.Chip;
import com.lanvoza.R;
import com.lanvoza.model.domain.Issue;

import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class IssueItemAdapter extends ListAdapter {

    public ReportProblemsCallback listCallback;

    /**
     * Kept here for the remove action to reach; nothing in this class invokes it.
     */
    public ReportProblemsCallback closeCallback;

    public IssueItemAdapter(androidx.recyclerview.widget.AsyncDifferConfig config) {
        super(config);
    }

    @Override
    public final void onCurrentListChanged(List previousList, List list) {
        // Read into a local so one null check guards the call; the previous list is not passed on.
        ReportProblemsCallback reportProblemsCallback = this.listCallback;
        if (reportProblemsCallback != null) {
            reportProblemsCallback.invoke(list);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        IssueItemViewHolder issueItemViewHolder = (IssueItemViewHolder) holder;
        Issue.Item item = (Issue.Item) getItem(position);
        // A null item leaves the row showing whatever it was last bound to.
        if (item != null) {
            // Text and close listener are set on every bind, so a recycled chip always removes the
            // item it shows now, not an earlier one.
            FrameTextBinding frameTextBinding = issueItemViewHolder.binding;
            ((Chip) frameTextBinding.titleText).setText(item.getText());
            ((Chip) frameTextBinding.titleText).setOnCloseIconClickListener(new IssueRemoveClick(issueItemViewHolder.adapter, item));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_problems_selected_item, viewGroup, false);
        Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.titleText);
        // Fails at once, naming the resource, when the layout lacks the titleText chip.
        if (chip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
        }
        FrameTextBinding frameTextBinding = new FrameTextBinding((ConstraintLayout) view, chip, 3);
        return new IssueItemViewHolder(this, frameTextBinding);
    }

    // The callbacks under the names the report screen sets them.
    public final ReportProblemsCallback getOnItemRemoved() {
        return closeCallback;
    }

    public final void setOnItemRemoved(ReportProblemsCallback callback) {
        this.closeCallback = callback;
    }

    public final ReportProblemsCallback getOnItemsChanged() {
        return listCallback;
    }

    public final void setOnItemsChanged(ReportProblemsCallback callback) {
        this.listCallback = callback;
    }
}
