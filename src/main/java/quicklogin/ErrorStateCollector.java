/*
 * Handles each ErrorUiState sent to the fragment by choosing a UI reaction from the error's type
 * string. invoke builds a fresh instance through create, which stores the state in result, and
 * then runs invokeSuspend straight away; that method finishes without suspending. Known types
 * either leave the screen (a toast and then authentication, a blocking dialog, or the terms update
 * screen) or reveal the verify-failed view. Any other or missing type clears the entered code and
 * shows the state's message in a toast.
 */
package quicklogin;

import androidx.navigation.NavController;

import android.text.Editable;

import kotlin.ResultKt;

import com.lanvoza.R;
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.di.ErrorUiState;



import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.view.View;


public final class ErrorStateCollector extends SuspendLambda implements Function2<ErrorUiState, Continuation<? super Unit>, Object> {
    public Object result;
    public final SubmitQuickLoginCodeFragment fragment;

    public ErrorStateCollector(SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the state and the completion.
        super(2, continuation);
        this.fragment = submitQuickLoginCodeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorStateCollector errorStateCollector = new ErrorStateCollector(this.fragment, continuation);
        // The state has to travel in result because invokeSuspend is only given Unit.
        errorStateCollector.result = obj;
        return errorStateCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ErrorUiState errorUiState, Continuation<? super Unit> continuation) {
        return ((ErrorStateCollector) create(errorUiState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; from invoke it is Unit, so nothing is
        // thrown.
        ResultKt.throwOnFailure(obj);
        ErrorUiState errorUiState = (ErrorUiState) this.result;
        com.lanvoza.model.domain.Error error = errorUiState.error;
        // A state without an error gives a null type, which skips the switch and falls to the
        // generic branch below.
        String type = error != null ? error.getType() : null;
        SubmitQuickLoginCodeFragment submitQuickLoginCodeFragment2 = this.fragment;
        if (type != null) {
            switch (type) {
                // Both token types get the same handling, an expired-token toast followed by a
                // return to authentication.
                case "SENTRY_TOKEN_EXCHANGE_USER_EXIST":
                case "SENTRY_TOKEN_EXPIRED":
                    Toast.makeText(submitQuickLoginCodeFragment2.requireContext(), R.string.sign_in_again_token_expired, Toast.LENGTH_SHORT).show();
                    SubmitQuickLoginCodeFragment.navigateToAuthentication(submitQuickLoginCodeFragment2);
                    return Unit.INSTANCE;
                case "USER_BANNED":
                    // Back or outside taps cannot close this dialog, so the user has to go through
                    // the confirm button, which returns to the sign-in choice.
                    new MaterialAlertDialogBuilder(submitQuickLoginCodeFragment2.requireContext())
                            .setTitle(R.string.dialog_account_banned_title)
                            .setMessage(R.string.dialog_account_banned_message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, (d, which) -> SubmitQuickLoginCodeFragment.navigateToAuthentication(submitQuickLoginCodeFragment2))
                            .show();
                    return Unit.INSTANCE;
                case "VERIFY_SUPPORT_CODE_FAILED":
                    // This only reveals the failure view and leaves the typed code in place,
                    // unlike the generic branch.
                    submitQuickLoginCodeFragment2.getBinding().verifyFailedView.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                case "TERMS_OF_SERVICE_AGREEMENT_OUTDATED":
                    NavController navController = NavHostFragment.findNavController(submitQuickLoginCodeFragment2);
                    AuthFlow authFlow = AuthFlow.ONE_SHOT;
                    // AuthFlow.ONE_SHOT goes to the terms update destination in a bundle under the
                    // key "auth_flow".
                    navController.navigate(R.id.fragment_destination_id_tos_update, BundleKt.bundleOf(new Pair("auth_flow", authFlow)));
                    return Unit.INSTANCE;
            }
        }
        // Unknown or missing error type: reset the entered code and show the message
        // getText() may return null, so the clear is guarded.
        Editable text = submitQuickLoginCodeFragment2.getBinding().codeInput.getText();
        if (text != null) {
            text.clear();
        }
        // The text comes from errorMessage on the state, not from the error type.
        Toast.makeText(submitQuickLoginCodeFragment2.requireContext(), errorUiState.errorMessage, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
