package app.login.state;

import Hf.K_2;

import V2.G_2;

import android.view.View;

import androidx.lifecycle.k0_2;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import app.util.BundleFactory;
import app.core2.FragmentNavLookup;
import app.data.Dispatcher;

import kotlin.Pair;
import kotlin.reflect.KProperty;

/**
 * One listener class serves several buttons, and action selects the branch. Any action other than
 * 0, 1 or 2 takes the default branch.
 */
public final class SubmitEmailClickListener implements View.OnClickListener {
    public final int action;
    public final SubmitEmailCodeFragment fragment;

    public SubmitEmailClickListener(SubmitEmailCodeFragment submitEmailCodeFragment, int i10) {
        this.action = i10;
        this.fragment = submitEmailCodeFragment;
    }

    public final void onClick(View view) {
        SubmitEmailCodeFragment submitEmailCodeFragment = this.fragment;
        switch (this.action) {
            case 0:
                KProperty[] kPropertyArr = SubmitEmailCodeFragment.$$delegatedProperties;
                FragmentNavLookup.findNavController(submitEmailCodeFragment).n();
                return;
            case 1:
                KProperty[] kPropertyArr2 = SubmitEmailCodeFragment.$$delegatedProperties;
                EmailVerifyViewModel viewModel = submitEmailCodeFragment.getViewModel();
                viewModel.getClass();
                // Starts SendSupportEmailJob in the view model's scope. The click returns at once
                // and does not wait for the job.
                K_2.v(k0_2.l(viewModel), null, null, new SendSupportEmailJob(viewModel, null), 3);
                return;
            case 2:
                KProperty[] kPropertyArr3 = SubmitEmailCodeFragment.$$delegatedProperties;
                // The resend event is logged before VerifyEmailJob starts.
                Dispatcher.logEventDefault(submitEmailCodeFragment.getUserEventTracker().firebaseTracker, "email_verification_resend", null, 6);
                EmailVerifyViewModel viewModel2 = submitEmailCodeFragment.getViewModel();
                viewModel2.getClass();
                K_2.v(k0_2.l(viewModel2), null, null, new VerifyEmailJob(viewModel2, null), 3);
                return;
            default:
                KProperty[] kPropertyArr4 = SubmitEmailCodeFragment.$$delegatedProperties;
                // The change event is logged, then the current auth flow is passed under
                // "auth_flow" so the next screen keeps the same flow. The flow may be null.
                Dispatcher.logEventDefault(submitEmailCodeFragment.getUserEventTracker().firebaseTracker, "email_verification_change", null, 6);
                G_2 navController = FragmentNavLookup.findNavController(submitEmailCodeFragment);
                AuthFlow flow = submitEmailCodeFragment.getViewModel().getAuthFlow();
                navController.k(2131296430, BundleFactory.bundleOf(new Pair<>("auth_flow", flow)));
                return;
        }
    }
}
