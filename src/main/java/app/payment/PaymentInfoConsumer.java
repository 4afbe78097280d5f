/*
 * Serves as the two side-effect callbacks of PaymentViewModel.loadPaymentInfo. Mode 0 runs on
 * subscription and turns on the loading state; any other mode stores each emitted PaymentInfo on
 * the view model.
 */
package app.payment;

import com.lanvoza.model.domain.PaymentInfo;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.Disposable;

public final class PaymentInfoConsumer implements Consumer {

    public final int mode;
    public final PaymentViewModel viewModel;

    public PaymentInfoConsumer(PaymentViewModel paymentViewModel, int mode) {
        this.mode = mode;
        this.viewModel = paymentViewModel;
    }

    @Override
    public final void accept(Object obj) {
        PaymentViewModel paymentViewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                Disposable subscription = (Disposable) obj;
                // With no attached view, the subscription proceeds without a loading indicator.
                // The cast assumes the attached view is a PaymentSettingsFragment.
                PaymentView paymentView = (PaymentView) paymentViewModel.view;
                if (paymentView != null) {
                    ((PaymentSettingsFragment) paymentView).setLoading(true);
                    return;
                }
                return;
            default:
                PaymentInfo it = (PaymentInfo) obj;
                paymentViewModel.paymentInfo = it;
                return;
        }
    }
}
