/*
 * Dispatches clicks on SubmitEmailCodeFragment controls by an action code fixed at construction.
 * Code 0 navigates up and code 1 asks the view model for a support code. Code 2 logs an event and
 * resends the code. Any other value logs an event and returns to the email entry screen.
 */
package app.login.state;


import androidx.navigation.NavController;

import android.view.View;


import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import app.data.Dispatcher;

import kotlin.Pair;
import kotlin.reflect.KProperty;
import com.lanvoza.R;

public final class SubmitEmailClickListener implements View.OnClickListener {
    public final int action;
    public final SubmitEmailCodeFragment fragment;

    public SubmitEmailClickListener(SubmitEmailCodeFragment submitEmailCodeFragment, int action) {
        this.action = action;
        this.fragment = submitEmailCodeFragment;
    }

    public final void onClick(View view) {
        SubmitEmailCodeFragment submitEmailCodeFragment = this.fragment;
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(submitEmailCodeFragment).navigateUp();
                return;
            case 1:
                submitEmailCodeFragment.getViewModel().requestSupportCode();
                return;
            case 2:
                // The event is logged before the request, so it is recorded even if resendCode
                // throws.
                Dispatcher.logEventDefault(submitEmailCodeFragment.getUserEventTracker().tracker, "email_verification_resend", null, 6);
                submitEmailCodeFragment.getViewModel().resendCode();
                return;
            default:
                Dispatcher.logEventDefault(submitEmailCodeFragment.getUserEventTracker().tracker, "email_verification_change", null, 6);
                NavController navController = NavHostFragment.findNavController(submitEmailCodeFragment);
                // The current flow is handed to the destination under the "auth_flow" key; a null
                // flow is passed through unchanged.
                AuthFlow flow = submitEmailCodeFragment.getViewModel().getAuthFlow();
                navController.navigate(R.id.action_submitEmailCodeFragment_to_checkEmailFragment, BundleKt.bundleOf(new Pair<>("auth_flow", flow)));
                return;
        }
    }
}
