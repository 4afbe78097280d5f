package app.auth.phone;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import app.core2.FragmentNavLookup;
import app.dialog3.StatusDialog;
import app.listeners.ActionListener;
import app.support2.UiUtils;
import app.di.ErrorUiState;
import app.util.BundleFactory;
import app.util.ConfirmDialogFactory;

import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import ce.ResultKt;

import V2.NavController;

import ge.Continuation;

import coroutine.core.CoroutineSingletons;

import ie.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import we.KProperty;

public final class SubmitSmsErrorCoroutine
        extends SuspendLambda
        implements Function2 {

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

        SubmitSmsErrorCoroutine coroutine = (SubmitSmsErrorCoroutine)

                create((ErrorUiState) state, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {

        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(state);

        ErrorUiState receiver = (ErrorUiState) p$0;

        String type;

        com.lanvoza.model.domain.Error error = receiver.error;

        // With no error object, type stays null and only the generic handling below runs.
        if (error != null) {
            type = error.getType();
        } else {
            type = null;
        }

        KProperty[] boundProperties;

        // Known error types are handled here; anything else clears the code and shows the message.
        handled:
        {
            if (type != null) {
                switch (type) {

                    // Expired or already-used tokens show a toast and restart authentication,
                    // skipping the generic handling.
                    case "SENTRY_TOKEN_EXPIRED":
                    case "SENTRY_TOKEN_EXCHANGE_USER_EXIST": {

                        UiUtils.showToastRes(this$0, 2131953145);

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    // A wrong code only reveals the hint. The entered code is kept and no toast is
                    // shown.
                    case "VERIFY_SMS_FAILED": {

                        boundProperties = SubmitSmsCodeFragment.bindingProperties;

                        View verifyCodeWrong = this$0.getBinding27().verifyCodeWrong;
                        verifyCodeWrong.setVisibility(View.VISIBLE);
                        break handled;
                    }

                    case "TERMS_OF_SERVICE_AGREEMENT_OUTDATED": {
                        SubmitSmsCodeFragment subscription = this$0;

                        NavController controller = FragmentNavLookup.findNavController(subscription);
                        // Always routes with ONE_SHOT, whatever flow is currently saved.
                        AuthFlow authFlow = AuthFlow.ONE_SHOT;
                        Pair argument = new Pair<>("auth_flow", authFlow);
                        Bundle arguments = BundleFactory.createBundle(argument);

                        controller.navigate(2131296439, arguments);
                        break handled;
                    }

                    case "BLOCK_BY_RESEND_IN_TIME_WINDOW": {
                        // The resend-limit and repeated-change blocks differ only in the toast
                        // text; both restart authentication.
                        UiUtils.showToastRes(this$0, 2131953562);

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    case "BLOCK_BY_REPEATED_CHANGES": {
                        UiUtils.showToastRes(this$0, 2131953820);

                        SubmitSmsCodeFragment subscription = this$0;
                        SubmitSmsCodeFragment.openAuthenticationActivity(subscription);
                        break handled;
                    }

                    case "USER_BANNED": {
                        boundProperties = SubmitSmsCodeFragment.bindingProperties;

                        SubmitSmsCodeFragment fragment1 = this$0;

                        // A banned user gets a non-cancelable dialog, so the confirm action is the
                        // only way to close it.
                        StatusDialog dialog =
                                ConfirmDialogFactory.create(2131952058, fragment1.requireContext(), 2131952057);

                        dialog.cancelable = false;
                        dialog.confirmAction = new ActionListener(fragment1, 2);

                        dialog.show();
                        break handled;
                    }

                    default:
                        // Unrecognized types leave the switch and fall through to the generic
                        // handling.
                        break;
                }
            }

            // Reached only for a null or unrecognized type: clears the entered code, then shows
            // errorMessage as a toast.
            boundProperties = SubmitSmsCodeFragment.bindingProperties;

            SubmitSmsCodeFragment fragment = this$0;

            Editable edit = fragment.getBinding27().smsCode.getText();

            if (edit != null) {
                edit.clear();
            }

            String errorMessage = receiver.errorMessage;

            UiUtils.showToast(fragment, errorMessage);
        }

        return Unit.INSTANCE;
    }
}
