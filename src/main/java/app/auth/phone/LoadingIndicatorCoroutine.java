/*
 * Shows or hides the loading dialog of a SubmitSmsCodeFragment in reaction to a boolean. True
 * builds a LoadingDialog, stores it in the fragment's subscription field and shows it. False
 * dismisses any stored dialog and clears the field. create copies the boolean into p$0, and invoke
 * makes a fresh instance through create and runs its body at once. The body never suspends and
 * always returns Unit.
 */
package app.auth.phone;

import app.dialog3.LoadingDialog;

import com.lanvoza.authentication.phone.SubmitSmsCodeFragment;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingIndicatorCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public boolean p$0;

    public final SubmitSmsCodeFragment this$0;

    public LoadingIndicatorCoroutine(SubmitSmsCodeFragment coroutine, Continuation continuation) {
        super(2, continuation);
        this$0 = coroutine;
    }

    @Override
    public final Continuation create(Object continuation, Continuation instance) {

        LoadingIndicatorCoroutine coroutine = new LoadingIndicatorCoroutine(this$0, instance);
        // The incoming value must be a Boolean; it is unboxed into p$0 for invokeSuspend to read.
        coroutine.p$0 = ((Boolean) continuation).booleanValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {

        ((Boolean) state).booleanValue();
        LoadingIndicatorCoroutine coroutine = (LoadingIndicatorCoroutine)

                create(state, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {

        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure result, before any UI is touched.
        ResultKt.throwOnFailure(state);

        if (p$0) {

            this$0.subscription = new LoadingDialog(this$0.requireContext(), 0);

            LoadingDialog dialog = this$0.subscription;

            dialog.showLoading(null);

        } else {

            LoadingDialog dialog = this$0.subscription;

            // A false signal can arrive when no dialog was ever stored, so the null check avoids a
            // crash.
            if ( dialog != null) {

                dialog.cancelAndDismiss();
            }

            // Clearing the field makes a repeated false signal a no-op.
            this$0.subscription = null;
        }

        return Unit.INSTANCE;
    }
}
