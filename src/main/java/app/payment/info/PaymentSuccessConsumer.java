package app.payment.info;

import app.rxfunctions.Consumer;
import app.subscription.Event2;

/**
 * Turns the loading state on for the presenter's view. Every caseIndex behaves the same.
 */
public final class PaymentSuccessConsumer implements Consumer {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentSuccessConsumer(PaymentPresenter paymentPresenter, int i) {
        this.caseIndex = i;
        this.presenter = paymentPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The value must be an Event2 or the cast throws. Otherwise it is unused, and
                // nothing happens while the view is null.
                Event2 event2 = (Event2) obj;
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                if (view != null) {
                    view.updateLoadingState(true);
                    return;
                }
                return;
            case 1:
                Event2 event22 = (Event2) obj;
                ChangePaymentMethodFragment view2 = (ChangePaymentMethodFragment) this.presenter.view;
                if (view2 != null) {
                    view2.updateLoadingState(true);
                    return;
                }
                return;
            default:
                Event2 event23 = (Event2) obj;
                ChangePaymentMethodFragment view3 = (ChangePaymentMethodFragment) this.presenter.view;
                if (view3 != null) {
                    view3.updateLoadingState(true);
                    return;
                }
                return;
        }
    }
}
