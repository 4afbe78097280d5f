/*
 * Reacts to presenter events by kind: kind 0 takes an Event2 and tells the attached
 * PaymentTypeFragment to hide its host navigation.
 */
package app.subscription;

import com.lanvoza.model.domain.PaymentInfo;

import app.events.Event2;

import app.functions.Consumer;

public final class PaymentEventConsumer implements Consumer {
    public final int kind;
    public final PlanPresenter viewModel;

    public PaymentEventConsumer(PlanPresenter planPresenter, int i) {
        this.kind = i;
        this.viewModel = planPresenter;
    }

    @Override
    public final void accept(Object value) {
        PlanPresenter presenter = this.viewModel;
        switch (this.kind) {
            case 0:
                Event2 event = (Event2) value;
                PaymentTypeFragment paymentTypeFragment = (PaymentTypeFragment) presenter.view;
                // Skipped when no view is attached to the presenter.
                if (paymentTypeFragment != null) {
                    paymentTypeFragment.hideHostNavigation();
                }
                return;
            default:
                // Any value other than a PaymentInfo makes this cast throw ClassCastException.
                PaymentInfo info = (PaymentInfo) value;
                return;
        }
    }
}
