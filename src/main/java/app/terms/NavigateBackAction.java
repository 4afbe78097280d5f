/*
 * Suspend lambda that takes a Boolean and, whatever its value, calls the fragment's static
 * onBackPressed with the captured fragment. create keeps only that fragment, so each run uses a
 * fresh instance.
 */
package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBackAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final TermsAndConditionsFragment $fragment;

    public NavigateBackAction(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NavigateBackAction(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // Unboxing throws on a null Boolean, so onBackPressed is then never reached.
        value.booleanValue();
        return ((NavigateBackAction) create(value, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here and onBackPressed is skipped.
        kotlin.ResultKt.throwOnFailure(obj);
        TermsAndConditionsFragment.onBackPressed(this.$fragment);
        return Unit.INSTANCE;
    }
}
