/*
 * Applies one UiState from the SMS code view model to the fragment through three independent
 * checks run in order, so a single state can trigger more than one of them. A present masked phone
 * focuses the code field, opens the keyboard, shows the sent-to message and sets the phone label's
 * visibility by flow. A pending support code navigates to the quick-login code screen and then
 * clears hasSupportCode in the shared flow. A successful verification routes by the auth_flow
 * saved in the view model and then empties the code field.
 */
package app.auth.phone;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.fragment.NavHostFragment;
import com.lanvoza.authentication.KeyboardHelper;
import androidx.core.os.BundleKt;

import com.lanvoza.authentication.AuthenticationActivity;
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;
import com.lanvoza.model.domain.AuthFlow;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.navigation.NavController;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;


public final class SubmitSmsStateCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public Object p$0;

    public final SubmitSmsCodeFragment this$0;

    public SubmitSmsStateCoroutine(SubmitSmsCodeFragment coroutine, Continuation continuation) {
        super(2, continuation);
        this$0 = coroutine;
    }

    @Override
    public final Continuation create(Object value, Continuation instance) {

        SubmitSmsStateCoroutine coroutine = new SubmitSmsStateCoroutine(this$0, instance);
        coroutine.p$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {

        SubmitSmsStateCoroutine coroutine = (SubmitSmsStateCoroutine)

                create((UiState) state, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {

        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(state);

        UiState receiver = (UiState) p$0;

        // A null maskedPhone skips the focus, keyboard, message and label work entirely.
        String phone = receiver.maskedPhone;

        if (phone != null) {


            this$0.getBinding().etVerificationCode.requestFocus();

            SubmitSmsCodeFragment fragment1 = this$0;

            KeyboardHelper.showKeyboard(fragment1.getBinding().etVerificationCode);

            fragment1 = this$0;

            // The masked phone fills the format argument of verify_sms_code_sent.
            String message = fragment1.getString(R.string.verify_sms_code_sent, new Object[]{phone});

            fragment1.getBinding().sendSuccessInfo.setText(message);

            fragment1 = this$0;

            View phoneEnterLabel = fragment1.getBinding().phoneEnterLabel;

            SubmitSmsViewModel viewModel = fragment1.getViewModel();
            AuthFlow authFlow = (AuthFlow) viewModel.savedStateHandle.get("auth_flow");

            // The label is hidden when no flow is set and for the register and one-shot flows.
            int flag;

            // 8 and 0 are View.GONE and View.VISIBLE. For example, a LOGIN flow gives 0 and shows
            // the label, while a missing flow gives 8 and hides it.
            if (authFlow == null) {
                flag = 8;
            } else {

                switch (authFlow) {

                    case REGISTER:
                    case ONE_SHOT:
                        flag = 8;
                        break;

                    case LOGIN:
                    case CHANGE_DEVICE:
                    case APP_REVIEWER:
                        flag = 0;
                        break;

                    // Thrown only for a constant not covered by the branches above.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            phoneEnterLabel.setVisibility(flag);
        }

        // Navigation happens before the flag is cleared; while the flag stays true, any later
        // emission of the state would reach this branch again.
        if (receiver.hasSupportCode) {

            SubmitSmsCodeFragment fragment = this$0;

            Bundle arguments = null;
            NavController controller = NavHostFragment.findNavController(fragment);
            controller.navigate(R.id.action_submitSmsCodeFragment_to_submitQuickLoginCodeFragment, arguments);


            MutableStateFlow uiState = fragment.getViewModel().uiState;
            Object originalState;

            // compareAndSet fails if another writer changed the state between the read and the
            // write. The loop then rereads and retries, so concurrent changes to other fields are
            // kept.
            do {
                originalState = uiState.getValue();
                // Only hasSupportCode changes, to false.
            } while (!uiState.compareAndSet(originalState, ((UiState) originalState).copy(((UiState) originalState).isLoading,
                    ((UiState) originalState).maskedPhone, false, ((UiState) originalState).isPhoneVerifySuccess, ((UiState) originalState).showInfoDialog, ((UiState) originalState).error)));
        }

        // Independent of the support-code block above; both can act on the same state.
        if (receiver.isPhoneVerifySuccess) {

            SubmitSmsViewModel viewModel = this$0.getViewModel();
            SavedStateHandle savedStateHandle = viewModel.savedStateHandle;
            AuthFlow authFlow = (AuthFlow) savedStateHandle.get("auth_flow");

            // A successful verification with no saved flow is treated as impossible and throws
            // IllegalStateException.
            if ( authFlow == null) {
                throw new IllegalStateException("Should not get into this scope");
            }

            switch (authFlow) {

                // REGISTER and ONE_SHOT go to separate check-email actions, with no arguments.
                case REGISTER: {

                    SubmitSmsCodeFragment subscription = this$0;
                    Bundle arguments = null;

                    NavController controller = NavHostFragment.findNavController(subscription);
                    controller.navigate(R.id.action_submitSmsCodeFragment_to_checkEmailFragment_register, arguments);
                    break;
                }

                case ONE_SHOT: {

                    SubmitSmsCodeFragment subscription = this$0;
                    Bundle arguments = null;

                    NavController controller = NavHostFragment.findNavController(subscription);
                    controller.navigate(R.id.action_submitSmsCodeFragment_to_checkEmailFragment_oneShot, arguments);
                    break;
                }

                case LOGIN: {

                    SubmitSmsCodeFragment subscription = this$0;

                    FragmentActivity activity  = subscription.requireActivity();

                    AuthenticationActivity authenticationActivity;

                    // If the host activity is not an AuthenticationActivity, LOGIN success does
                    // nothing here beyond clearing the field.
                    if (activity instanceof AuthenticationActivity) {
                        authenticationActivity = (AuthenticationActivity) activity;
                    } else {
                        authenticationActivity = null;
                    }

                    if (authenticationActivity != null) {
                        authenticationActivity.refreshState();
                    }
                    break;
                }

                // Reads auth_flow again and forwards it, which is CHANGE_DEVICE in this branch, to
                // the check-email screen.
                case CHANGE_DEVICE: {

                    SubmitSmsCodeFragment subscription = this$0;

                    NavController controller = NavHostFragment.findNavController(subscription);

                    SubmitSmsViewModel flowViewModel = subscription.getViewModel();
                    savedStateHandle = flowViewModel.savedStateHandle;

                    authFlow = (AuthFlow) savedStateHandle.get("auth_flow");
                    Pair argument = new Pair<>("auth_flow", authFlow);
                    Bundle arguments = BundleKt.bundleOf(argument);

                    controller.navigate(R.id.action_submitSmsCodeFragment_to_checkEmailFragment, arguments);

                    break;
                }

                // APP_REVIEWER has no success route and throws, the same as a missing flow.
                case APP_REVIEWER:
                default:
                    throw new IllegalStateException("Should not get into this scope");
            }

            // Clearing runs only after a branch that did not throw, so the field is emptied once
            // the flow has moved on.
            SubmitSmsCodeFragment fragment1 = this$0;

            Editable verifyCodeEditable = fragment1.getBinding().etVerificationCode.getText();

            if (verifyCodeEditable != null) {
                verifyCodeEditable.clear();
            }
        }

        return Unit.INSTANCE;
    }
}
