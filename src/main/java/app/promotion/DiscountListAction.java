/*
 * Zero-argument callback that switches the discount list between its two lists: it resets paging
 * on the shared view model, then selects the active list when which is 0 and the inactive list for
 * any other value, returning Unit.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscountListAction implements Function0 {
    public final int which;
    public final DiscountListViewModel viewModel;

    public DiscountListAction(DiscountListViewModel viewModel, int which) {
        this.which = which;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the active list; any other value, such as 1 or -1, falls to the inactive
        // branch.
        switch (which) {
            case 0:
                {
                    DiscountListViewModel viewModel = this.viewModel;
                    viewModel.resetPaging();
                    viewModel.selectActive();
                    return Unit.INSTANCE;
                }
            default:
                {
                    DiscountListViewModel viewModel = this.viewModel;
                    viewModel.resetPaging();
                    viewModel.selectInactive();
                    return Unit.INSTANCE;
                }
        }
    }
}
