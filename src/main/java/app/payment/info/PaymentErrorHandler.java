package app.payment.info;

import android.app.Activity;
import android.widget.CompoundButton;

import app.logging.Logger3;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.lanvoza.R;

/**
 * Error callback chosen by caseIndex. Cases 0 and 1 show a message and close the activity. Any
 * other index logs the error, stops loading and re-checks selectedRadioButton.
 */
public final class PaymentErrorHandler implements Function1 {
    public final int caseIndex;
    public final PaymentPresenter presenter;

    public PaymentErrorHandler(PaymentPresenter paymentPresenter, int i) {
        this.caseIndex = i;
        this.presenter = paymentPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Throwable th = (Throwable) obj;
                ChangePaymentMethodFragment view = (ChangePaymentMethodFragment) this.presenter.view;
                // The message and finish are skipped while no view is set. The activity is
                // finished only when getActivity returns one.
                if (view != null) {
                    UiUtils.showMessage(view, R.string.payment_method_update_failed);
                    Activity activity = view.getActivity();
                    // On the main screen's payment tab the message is all: the main screen stays.
                    if (activity != null && !(activity instanceof com.lanvoza.maincontainer.MainActivity)) {
                        activity.finish();
                    }
                }
                // Function1 must return a value, and Unit.INSTANCE stands for none.
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                ChangePaymentMethodFragment view2 = (ChangePaymentMethodFragment) this.presenter.view;
                if (view2 != null) {
                    UiUtils.showMessage(view2, R.string.payment_method_update_failed);
                    Activity activity2 = view2.getActivity();
                    if (activity2 != null) {
                        activity2.finish();
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable th3 = (Throwable) obj;
                Logger3.tree.error(th3, "setPaymentInfo");
                PaymentPresenter paymentPresenter = this.presenter;
                ChangePaymentMethodFragment view3 = (ChangePaymentMethodFragment) paymentPresenter.view;
                if (view3 != null) {
                    view3.updateLoadingState(false);
                }
                ChangePaymentMethodFragment view4 = (ChangePaymentMethodFragment) paymentPresenter.view;
                if (view4 != null) {
                    // Checking selectedRadioButton again puts the selection back on that button
                    // after the failure. A null button is skipped.
                    CompoundButton compoundButton = view4.getSelectedRadioButton();
                    if (compoundButton != null) {
                        compoundButton.setChecked(true);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
