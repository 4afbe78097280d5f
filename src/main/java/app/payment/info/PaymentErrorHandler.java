/*
 * Error callback for PaymentPresenter, with behaviour chosen by caseIndex. Cases 0 and 1 show a
 * payment-method-update failure message and close the host activity, with case 0 sparing the main
 * screen. Any other index logs the error, ends the loading state and re-checks the selected radio
 * button. Each case returns Unit and leaves the UI alone when no view is attached; requestPayment
 * uses case 0.
 */
package app.payment.info;

import android.app.Activity;
import android.widget.CompoundButton;

import app.logging.Logger3;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.lanvoza.R;

public final class PaymentErrorHandler implements Function1 {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentErrorHandler(PaymentPresenter paymentPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = paymentPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                Throwable error = (Throwable) value;
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                if (view != null) {
                    UiUtils.showMessage(view, R.string.payment_method_update_failed);
                    Activity activity = view.getActivity();
                    // On the main screen's payment tab the message is all: the main screen stays.
                    if (activity != null && !(activity instanceof com.lanvoza.maincontainer.MainActivity)) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Throwable failure = (Throwable) value;
                ChangePaymentMethodFragment fragment = (ChangePaymentMethodFragment) this.presenter.view;
                if (fragment != null) {
                    UiUtils.showMessage(fragment, R.string.payment_method_update_failed);
                    // Unlike case 0, case 1 finishes any host activity, MainActivity included.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable throwable = (Throwable) value;
                // The error is logged under the tag setPaymentInfo before any UI work, so it is
                // recorded even when no view is attached.
                Logger3.tree.error(throwable, "setPaymentInfo");
                PaymentPresenter paymentPresenter = this.presenter;
                ChangePaymentMethodFragment screen = (ChangePaymentMethodFragment) paymentPresenter.view;
                if (screen != null) {
                    screen.updateLoadingState(false);
                }
                // The view is read again rather than reusing screen; when none is attached, both
                // steps are skipped.
                ChangePaymentMethodFragment currentView = (ChangePaymentMethodFragment) paymentPresenter.view;
                if (currentView != null) {
                    CompoundButton compoundButton = currentView.getSelectedRadioButton();
                    if (compoundButton != null) {
                        // Whichever button the fragment reports as selected is checked again; a
                        // null result is skipped.
                        compoundButton.setChecked(true);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
