/*
 * Rx Consumer that receives the subscription's Disposable and switches the payment fragment's
 * loading state on. requestPayment uses case 1 through doOnSubscribe, paired with
 * DismissDialogAction, which switches it off. The Disposable is only cast, never used, and every
 * case index does the same thing.
 */
package app.payment.info;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PaymentSuccessConsumer implements Consumer {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentSuccessConsumer(PaymentPresenter paymentPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = paymentPresenter;
    }

    @Override
    public final void accept(Object value) {
        switch (this.caseIndex) {
            case 0:
                Disposable subscription = (Disposable) value;
                // The presenter's view must be a ChangePaymentMethodFragment; a null view skips
                // the update.
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                if (view != null) {
                    view.updateLoadingState(true);
                    return;
                }
                return;
            case 1:
                Disposable upstream = (Disposable) value;
                ChangePaymentMethodFragment fragment = (ChangePaymentMethodFragment) this.presenter.view;
                if (fragment != null) {
                    fragment.updateLoadingState(true);
                    return;
                }
                return;
            default:
                Disposable disposable = (Disposable) value;
                ChangePaymentMethodFragment screen = (ChangePaymentMethodFragment) this.presenter.view;
                if (screen != null) {
                    screen.updateLoadingState(true);
                    return;
                }
                return;
        }
    }
}
