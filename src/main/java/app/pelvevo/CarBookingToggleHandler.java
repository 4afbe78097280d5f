/*
 * Turns booking-screen toggle events into analytics events, and for one kind also updates the view
 * model's dialog. invoke picks the branch by kind and maps the argument to a check or uncheck
 * event name. It then builds a Bundle from the logger and the pair "view" / "car_booking", and
 * logs the event through Dispatcher.logEventDefault on the logger's tracker.
 */
package app.pelvevo;

import android.os.Bundle;

import app.analytics.events.AnalyticsEventLogger;
import app.data.Dispatcher;
import app.util.BundleFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CarBookingToggleHandler implements Function1 {
    /**
     * 0 is the drunk-driving checkbox, 1 the insurance dialog, 2 the e-signature section
     * expansion, and any other value the contract checkbox.
     */
    public final int kind;
    /**
     * Supplies the event logger, read on each call, and for kind 1 the dialog setter.
     */
    public final LandalioViewModel2 viewModel;

    public CarBookingToggleHandler(LandalioViewModel2 viewModel, int n) {
        this.kind = n;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                // The argument must be a Boolean; a null argument fails on unboxing.
                boolean bl = (Boolean) object;
                AnalyticsEventLogger analyticsEventLogger = this.viewModel.userEventTracker;
                if (bl) {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_no_drunk_driving_checked_check", bundle, 4);
                } else {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_no_drunk_driving_checked_uncheck", bundle, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LandalioUiError landalioUiError = (LandalioUiError) object;
                // A non-null error counts as checked: passing an error logs
                // car_insurance_added_check, and passing null logs car_insurance_added_uncheck.
                boolean bl = landalioUiError != null;
                AnalyticsEventLogger analyticsEventLogger = this.viewModel.userEventTracker;
                if (bl) {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_insurance_added_check", bundle, 4);
                } else {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_insurance_added_uncheck", bundle, 4);
                }
                // Runs after logging in both cases, so null clears the dialog and an error sets
                // it.
                this.viewModel.setDialog(landalioUiError);
                return Unit.INSTANCE;
            }
            case 2:
                // Only true is logged; a false value produces no event.
                if ((Boolean) object) {
                    AnalyticsEventLogger analyticsEventLogger = this.viewModel.userEventTracker;
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_e_signature_setting_expand", bundle, 4);
                }
                return Unit.INSTANCE;
            default: {
                // Same rule as kind 0: true logs car_contract_checked_check and false logs
                // car_contract_checked_uncheck.
                boolean bl = (Boolean) object;
                AnalyticsEventLogger analyticsEventLogger = this.viewModel.userEventTracker;
                if (bl) {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_contract_checked_check", bundle, 4);
                } else {
                    Bundle bundle = BundleFactory.toBundle(B0.n_2.A(analyticsEventLogger, "view", "car_booking"));
                    Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_contract_checked_uncheck", bundle, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
