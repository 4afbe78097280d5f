/*
 * Suspend lambda that shows each ErrorUiState it receives as a short Toast of its errorMessage,
 * using the fragment's context. create stores the value in errorState, so each emission is handled
 * by a fresh instance bound to the same fragment.
 */
package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import app.di.ErrorUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class TermsTitleUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;
    public Object errorState;

    public TermsTitleUpdater(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TermsTitleUpdater termsTitleUpdater = new TermsTitleUpdater(this.$fragment, continuation);
        termsTitleUpdater.errorState = value;
        return termsTitleUpdater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TermsTitleUpdater) create((ErrorUiState) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String errorMessage = ((ErrorUiState) this.errorState).errorMessage;
        // requireContext throws if the fragment is detached, so error emissions must stop before
        // detach.
        android.widget.Toast.makeText(this.$fragment.requireContext(), errorMessage, android.widget.Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
