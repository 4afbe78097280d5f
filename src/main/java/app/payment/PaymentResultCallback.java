/*
 * Reloads payment info on the fragment's presenter when a launched screen returns. Mode 0 reloads
 * after any ActivityResult, whatever its result code. Any other mode reloads only when a non-null
 * UserPaymentType comes back.
 */
package app.payment;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResult;

import com.lanvoza.model.domain.UserPaymentType;

public final class PaymentResultCallback implements ActivityResultCallback {
    public final int mode;
    public final PaymentSettingsFragment fragment;

    public PaymentResultCallback(PaymentSettingsFragment paymentSettingsFragment, int mode) {
        this.mode = mode;
        this.fragment = paymentSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PaymentSettingsFragment paymentSettingsFragment = this.fragment;
        switch (this.mode) {
            case 0:
                ActivityResult it = (ActivityResult) obj;
                PaymentViewModel presenter = paymentSettingsFragment.getPresenter();
                presenter.loadPaymentInfo();
                return;

            default:
                UserPaymentType it2 = (UserPaymentType) obj;
                // A null type skips the reload and leaves the stored payment info as it was.
                if (it2 != null) {
                    PaymentViewModel presenter2 = paymentSettingsFragment.getPresenter();
                    presenter2.loadPaymentInfo();
                    return;
                }
                return;
        }
    }
}
