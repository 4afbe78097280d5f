/*
 * Reacts to one ErrorUiState on the SMS code screen, choosing the response by the error's type
 * string. Expired-token and block types show a toast and reopen authentication. A wrong code
 * reveals an inline warning. An outdated terms agreement navigates to the terms screen with the
 * ONE_SHOT flow. A banned user gets a dialog that cannot be cancelled, whose OK reopens
 * authentication. A null or unrecognised type clears the typed code and toasts the state's
 * errorMessage. create stores the state in p$0, and invoke runs the body once without suspending.
 */
package app.auth.phone;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.di.ErrorUiState;
import androidx.core.os.BundleKt;

import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import kotlin.ResultKt;

import androidx.navigation.NavController;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;


public final class SubmitSmsErrorCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public Object p$0;

    public final SubmitSmsCodeFragment this$0;

    public SubmitSmsErrorCoroutine(SubmitSmsCodeFragment coroutine, Continuation continuation) {
        super(2, continuation);
        this$0 = coroutine;
    }

    @Override
    public final Continuation create(Object value, Continuation instance) {

        SubmitSmsErrorCoroutine coroutine = new SubmitSmsErrorCoroutine(this$0, instance);
        coroutine.p$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {

        // Each emission gets a fresh instance, so p$0 never carries over from one state to the
        // next.
        SubmitSmsErrorCoroutine coroutine = (SubmitSmsErrorCoroutine)

                create((ErrorUiState) state, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {

        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Fails fast if resumed with a failure result.
        ResultKt.throwOnFailure(state);

        ErrorUiState receiver = (ErrorUiState) p$0;

        String type;

        // A state with no error object yields a null type, which skips the switch and falls
        // through to the generic handling.
        com.lanvoza.model.domain.Error error = receiver.error;

        if (error != null) {
            type = error.getType();
        } else {
            type = null;
        }

        // Known error types are handled here; anything else clears the code and shows the message.
        handled:
        {
            if (type != null) {
                switch (type) {

                    // Both token cases share one response: a short toast, then the authentication
                    // screen is reopened. The break past the block skips the code clearing and the
                    // generic toast.
                    case "SENTRY_TOKEN_EXPIRED":
                    case "SENTRY_TOKEN_EXCHANGE_USER_EXIST": {

                        Toast.makeText(this$0.requireContext(), R.string.sign_in_again_token_expired, Toast.LENGTH_SHORT).show();

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    // A wrong code only reveals the inline warning. The typed code stays in the
                    // field because the break skips the clearing below.
                    case "VERIFY_SMS_FAILED": {


                        View verifyCodeWrong = this$0.getBinding().verifyCodeWrong;
                        verifyCodeWrong.setVisibility(View.VISIBLE);
                        break handled;
                    }

                    // Navigation always passes auth_flow as ONE_SHOT, whatever flow opened this
                    // screen; for example, a LOGIN attempt still reaches the terms screen in
                    // ONE_SHOT mode.
                    case "TERMS_OF_SERVICE_AGREEMENT_OUTDATED": {
                        SubmitSmsCodeFragment subscription = this$0;

                        NavController controller = NavHostFragment.findNavController(subscription);
                        AuthFlow authFlow = AuthFlow.ONE_SHOT;
                        Pair argument = new Pair<>("auth_flow", authFlow);
                        Bundle arguments = BundleKt.bundleOf(argument);

                        controller.navigate(R.id.action_submitSmsCodeFragment_to_termsAndConditionsFragment, arguments);
                        break handled;
                    }

                    // The two block cases differ only in their message resource; both reopen
                    // authentication.
                    case "BLOCK_BY_RESEND_IN_TIME_WINDOW": {
                        Toast.makeText(this$0.requireContext(), R.string.verify_blocked_resend, Toast.LENGTH_SHORT).show();

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    case "BLOCK_BY_REPEATED_CHANGES": {
                        Toast.makeText(this$0.requireContext(), R.string.verify_blocked_changes, Toast.LENGTH_SHORT).show();

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    // Because setCancelable is false, back presses and outside taps cannot close
                    // the dialog; the only way out is OK, which reopens authentication.
                    case "USER_BANNED": {

                        SubmitSmsCodeFragment fragment1 = this$0;

                        new MaterialAlertDialogBuilder(fragment1.requireContext())
                                .setTitle(R.string.dialog_account_banned_title)
                                .setMessage(R.string.dialog_account_banned_message)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, (d, which) -> SubmitSmsCodeFragment.openAuthenticationActivity(fragment1))
                                .show();
                        break handled;
                    }

                    // Unmatched types leave the switch and reach the generic handling after it.
                    default:
                        break;
                }
            }


            // Reached for a null type or for any type not matched above.
            SubmitSmsCodeFragment fragment = this$0;

            Editable edit = fragment.getBinding().etVerificationCode.getText();

            // getText may return null, so the clear is guarded.
            if (edit != null) {
                edit.clear();
            }

            // The toast shows the state's own message text, not a resource string.
            String errorMessage = receiver.errorMessage;

            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        return Unit.INSTANCE;
    }
}
