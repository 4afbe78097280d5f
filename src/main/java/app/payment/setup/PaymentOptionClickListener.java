/*
 * Click handler shared by the payment option views. The int given at construction chooses the
 * action: 0 starts credit card registration, 1 selects the wallet, and any other value confirms
 * the current choice. Each action works through state held on InitialPaymentFragment.
 */
package app.payment.setup;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.registercreditcard.RegisterCreditCardActivity;
import com.lanvoza.registration.initialpayment.InitialPaymentFragment;


import kotlin.reflect.KProperty;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final InitialPaymentFragment fragment;
    public final int optionType;

    public PaymentOptionClickListener(InitialPaymentFragment initialPaymentFragment, int optionType) {
        this.optionType = optionType;
        this.fragment = initialPaymentFragment;
    }

    /**
     * The result comes back through the fragment's activity result launcher, not here.
     */
    private static void openCreditCardRegistration(InitialPaymentFragment initialPaymentFragment, View view) {
        Intent intent = new Intent(initialPaymentFragment.requireContext(), RegisterCreditCardActivity.class);
        initialPaymentFragment.getActivityResultLauncher().launch(intent);
    }

    /**
     * Turns off the previous option's indicator, turns on the wallet's, records the wallet as the
     * selection and enables confirm. Choosing the wallet twice turns it off and then on again.
     */
    private static void selectWallet(InitialPaymentFragment initialPaymentFragment, View view) {
        UserPaymentType userPaymentType = UserPaymentType.WALLET;
        UserPaymentType previousType = initialPaymentFragment.getSelectedPaymentType();
        if (previousType != null) {
            initialPaymentFragment.setPaymentOptionVisible(previousType, false);
        }
        initialPaymentFragment.setPaymentOptionVisible(userPaymentType, true);
        initialPaymentFragment.setSelectedPaymentType(userPaymentType);
        initialPaymentFragment.getBinding().confirmButton.setEnabled(true);
    }

    private static void confirmPaymentType(InitialPaymentFragment initialPaymentFragment, View view) {
        // If nothing has been chosen yet, confirming does nothing.
        UserPaymentType userPaymentType = initialPaymentFragment.getSelectedPaymentType();
        if (userPaymentType != null) {
            InitialPaymentViewModel initialPaymentViewModel = initialPaymentFragment.getViewModel().getValue();
            // getClass() throws NullPointerException if the view model is null, before the setup
            // starts.
            initialPaymentViewModel.getClass();
            PaymentSetupCoroutineKt.startPaymentSetup(initialPaymentViewModel, userPaymentType);
        }
    }

    @Override
    public final void onClick(View view) {
        InitialPaymentFragment initialPaymentFragment = this.fragment;
        // For example, optionType 5 falls to default, just as 2 does.
        switch (this.optionType) {
            case 0:
                openCreditCardRegistration(initialPaymentFragment, view);
                break;
            case 1:
                selectWallet(initialPaymentFragment, view);
                break;
            default:
                confirmPaymentType(initialPaymentFragment, view);
                break;
        }
    }
}
