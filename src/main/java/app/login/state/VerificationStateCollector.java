/*
 * Coroutine body run with each UiState of the email-code screen, applying three independent checks
 * in order. A non-null masked email focuses the code input, opens the keyboard, fills the message
 * and shows or hides the action container by auth flow. A pending support code navigates to the
 * quick-login code screen and then clears the flag. A successful verification logs an event and
 * continues by flow: REGISTER opens the profile form, ONE_SHOT opens terms, and CHANGE_DEVICE
 * refreshes AuthenticationActivity. Any other flow throws IllegalStateException.
 */
package app.login.state;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvoza.authentication.AuthenticationActivity;
import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import androidx.navigation.fragment.NavHostFragment;
import com.lanvoza.authentication.KeyboardHelper;
import app.data.Dispatcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class VerificationStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the UiState passed to create, which invokeSuspend casts back.
     */
    public Object L$0;
    public final SubmitEmailCodeFragment $fragment;

    public VerificationStateCollector(SubmitEmailCodeFragment submitEmailCodeFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = submitEmailCodeFragment;
    }

    public final Continuation create(Object value, Continuation continuation) {
        VerificationStateCollector verificationStateCollector = new VerificationStateCollector(this.$fragment, continuation);
        verificationStateCollector.L$0 = value;
        return verificationStateCollector;
    }

    public final Object invoke(Object value, Object continuation) {
        return ((VerificationStateCollector) create((UiState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        int visibility = 0;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        UiState uiState = (UiState) this.L$0;
        String maskedEmail = uiState.maskedEmail;
        // -1 stands for a null flow, so no table lookup is made on it.
        int flowCase = -1;
        AuthenticationActivity authenticationActivity = null;
        // A null masked email skips the whole header update, leaving focus, text and container as
        // they were.
        if (maskedEmail != null) {
            this.$fragment.getBinding().codeInput.requestFocus();
            KeyboardHelper.showKeyboard(this.$fragment.getBinding().codeInput);
            // The masked address fills the placeholder in the verify_email_code_sent string.
            this.$fragment.getBinding().messageText.setText(this.$fragment.getString(R.string.verify_email_code_sent, new Object[]{maskedEmail}));
            View actionContainer = this.$fragment.getBinding().actionContainer;
            AuthFlow flow = this.$fragment.getViewModel().getAuthFlow();
            int visibilityCase;
            if (flow == null) {
                visibilityCase = -1;
            } else {
                // Example: LOGIN reads 3 from the table and keeps the container visible. A flow
                // with no table entry reads 0 and reaches the throw.
                visibilityCase = AuthFlowSwitchMap.$SwitchMap$com$lanvoza$model$domain$AuthFlow[flow.ordinal()];
            }
            // Hidden when no flow is set or for register and one-shot flows.
            if (visibilityCase != -1 && visibilityCase != 1 && visibilityCase != 2) {
                if (visibilityCase != 3 && visibilityCase != 4 && visibilityCase != 5) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                // 8 is View.GONE. Login, change device and app reviewer keep visibility at 0, which
                // is View.VISIBLE. Any other mapped value throws.
                visibility = 8;
            }
            actionContainer.setVisibility(visibility);
        }
        if (uiState.hasSupportCode) {
            // Navigation happens first. Resetting hasSupportCode to false afterwards keeps a later
            // emission of the same state from navigating again.
            NavHostFragment.findNavController(this.$fragment).navigate(R.id.action_submitEmailCodeFragment_to_submitQuickLoginCodeFragmentEmail, null);
            MutableStateFlow mutableStateFlow = this.$fragment.getViewModel().uiState;
            Object value;
            // Compare-and-set loop that retries on concurrent change, replacing only
            // hasSupportCode and keeping every other field.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, ((UiState) value).copy(((UiState) value).isLoading, ((UiState) value).maskedEmail, false, ((UiState) value).isEmailVerifySuccess, ((UiState) value).showInfoDialog)));
        }
        // Checked independently of the blocks above, so one emission can both update the header
        // and finish verification.
        if (uiState.isEmailVerifySuccess) {
            Dispatcher.logEventDefault(this.$fragment.getUserEventTracker().tracker, "email_verification_succeed", null, 6);
            AuthFlow flow = this.$fragment.getViewModel().getAuthFlow();
            if (flow != null) {
                flowCase = AuthFlowSwitchMap.$SwitchMap$com$lanvoza$model$domain$AuthFlow[flow.ordinal()];
            }
            // Example: REGISTER reads 1 and opens the profile form, ONE_SHOT reads 2 and opens
            // terms, and CHANGE_DEVICE reads 4 and refreshes the activity.
            if (flowCase != 1) {
                if (flowCase != 2) {
                    if (flowCase != 4) {
                        // LOGIN (3), APP_REVIEWER (5), an unmapped flow (0) and a null flow (-1)
                        // all end here.
                        throw new IllegalStateException("Should not get into this scope");
                    }
                    FragmentActivity fragmentActivity = this.$fragment.requireActivity();
                    // If the host activity is of another type, the cast is skipped and nothing is
                    // refreshed.
                    if (fragmentActivity instanceof AuthenticationActivity) {
                        authenticationActivity = (AuthenticationActivity) fragmentActivity;
                    }
                    if (authenticationActivity != null) {
                        authenticationActivity.refreshState();
                    }
                } else {
                    NavHostFragment.findNavController(this.$fragment).navigate(R.id.action_submitEmailCodeFragment_to_termsAndConditionsFragment, null);
                }
            } else {
                NavHostFragment.findNavController(this.$fragment).navigate(R.id.action_submitEmailCodeFragment_to_fillProfile, null);
            }
        }
        return Unit.INSTANCE;
    }
}
