/*
 * One Function1 serves three fragment hooks, picked by mode. Mode 0 removes an Issue.Item through
 * the view model, mode 1 reacts to the photo list, and any other mode reacts to the chosen-items
 * list. Both list modes then call onListChanged.
 */
package report.problems.ui;

import com.lanvoza.model.domain.Issue;
import com.lanvoza.report.problems.ReportProblemsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportProblemsCallback implements Function1 {

    /**
     * Picks the branch taken in invoke; fixed at construction.
     */
    public final int mode;

    public final ReportProblemsFragment fragment;

    public ReportProblemsCallback(ReportProblemsFragment reportProblemsFragment, int mode) {
        this.mode = mode;
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0:
                Issue.Item item = (Issue.Item) argument;
                this.fragment.getViewModel().removeItem(item);
                return Unit.INSTANCE;
            case 1:
                List photos = (List) argument;
                boolean isEmpty = photos.isEmpty();
                // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and its
                // placeholder shows.
                this.fragment.getBinding().photoList.setVisibility(isEmpty ? 8 : 0);
                this.fragment.getBinding().photoPlaceholder.setVisibility(isEmpty ? 0 : 8);
                this.fragment.onListChanged();
                return Unit.INSTANCE;
            default:
                List items = (List) argument;
                boolean noItems = items.isEmpty();
                this.fragment.getBinding().selectedItemList.setVisibility(noItems ? 8 : 0);
                this.fragment.getBinding().itemPlaceholder.setVisibility(noItems ? 0 : 8);
                // The count is shown over four; three items show as 3/4.
                this.fragment.getBinding().itemCountText.setText(items.size() + "/4");
                this.fragment.onListChanged();
                return Unit.INSTANCE;
        }
    }
}
