/*
 * A no-argument action for the ride plans view model: mode 0 asks it to load the plans, any other
 * mode logs a page-unfold analytics event with no bundle.
 */
package app.ui3;

import app.data.Dispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentalPlanPageAction implements Function0 {
    public final int mode;

    public final RidePlansViewModel viewModel;

    public RentalPlanPageAction(RidePlansViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                this.viewModel.loadPlans();
                return Unit.INSTANCE;
            }
            default: {
                // Returns Unit right after logging; the view model state is not touched here.
                Dispatcher.logEventDefault(this.viewModel.analyticsTracker.tracker, "rental_plans_page_unfold", null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
