package app.callbacks;

import app.payment.PaymentSettingsFragment;
import app.payment.PaymentView;
import app.payment.PaymentViewModel;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when loading the payment settings ends, either way (the PaymentViewModel branch of the merged
 * ActionRunnable): the loading state that PaymentInfoConsumer mode 0 turned on goes off again.
 */
public final class PaymentLoadingEnd implements Action {
    public final PaymentViewModel viewModel;

    public PaymentLoadingEnd(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        PaymentView paymentView = (PaymentView) viewModel.view;
        if (paymentView != null) {
            ((PaymentSettingsFragment) paymentView).setLoading(false);
        }
    }
}
