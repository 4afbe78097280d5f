package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Every Boolean emission, true or false, triggers a back press on the fragment.
 */
public final class NavigateBackAction extends ie.i_2 implements Function2 {
    public final TermsAndConditionsFragment $fragment;

    public NavigateBackAction(TermsAndConditionsFragment terms, ge.a_2 continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new NavigateBackAction(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // Unboxing throws NullPointerException on a null emission before any navigation happens.
        value.booleanValue();
        return ((NavigateBackAction) create(value, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        TermsAndConditionsFragment.onBackPressed(this.$fragment);
        return Unit.a;
    }
}
