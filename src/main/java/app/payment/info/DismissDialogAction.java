/*
 * Rx Action that switches the payment fragment's loading state off.
 * PaymentPresenter.requestPayment runs case 0 from doFinally, after success, error or disposal.
 * Every case index does the same thing, and nothing happens when the presenter has no view
 * attached.
 */
package app.payment.info;

import io.reactivex.rxjava3.functions.Action;

public final class DismissDialogAction implements Action {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public DismissDialogAction(PaymentPresenter paymentPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = paymentPresenter;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // The view is cast to ChangePaymentMethodFragment, so the presenter's view must be
                // of that fragment type.
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                if (view != null) {
                    view.updateLoadingState(false);
                    return;
                }
                return;
            case 1:
                ChangePaymentMethodFragment fragment = (ChangePaymentMethodFragment) this.presenter.view;
                if (fragment != null) {
                    fragment.updateLoadingState(false);
                    return;
                }
                return;
            default:
                ChangePaymentMethodFragment screen = (ChangePaymentMethodFragment) this.presenter.view;
                if (screen != null) {
                    screen.updateLoadingState(false);
                    return;
                }
                return;
        }
    }
}
