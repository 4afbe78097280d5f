package app.payment.info;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;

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
                Disposable event2 = (Disposable) obj;
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                if (view != null) {
                    view.updateLoadingState(true);
                    return;
                }
                return;
            case 1:
                Disposable event22 = (Disposable) obj;
                ChangePaymentMethodFragment view2 = (ChangePaymentMethodFragment) this.presenter.view;
                if (view2 != null) {
                    view2.updateLoadingState(true);
                    return;
                }
                return;
            default:
                Disposable event23 = (Disposable) obj;
                ChangePaymentMethodFragment view3 = (ChangePaymentMethodFragment) this.presenter.view;
                if (view3 != null) {
                    view3.updateLoadingState(true);
                    return;
                }
                return;
        }
    }
}
