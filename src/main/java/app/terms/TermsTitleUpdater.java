package app.terms;

import com.lanvoza.termconditions.TermsAndConditionsFragment;

import app.di.ErrorUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.support2.UiUtils;

/**
 * For each ErrorUiState emission, it shows that state's error message on the fragment.
 */
public final class TermsTitleUpdater extends ie.i_2 implements Function2 {
    public final TermsAndConditionsFragment $fragment;
    public Object errorState;

    public TermsTitleUpdater(TermsAndConditionsFragment terms, ge.a_2 continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        TermsTitleUpdater termsTitleUpdater = new TermsTitleUpdater(this.$fragment, continuation);
        // The state is stored on the fresh copy, so each emission is handled by its own instance
        // and earlier ones are not overwritten.
        termsTitleUpdater.errorState = obj;
        return termsTitleUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsTitleUpdater) create((ErrorUiState) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        String errorMessage = ((ErrorUiState) this.errorState).errorMessage;
        UiUtils.showErrorMessage(this.$fragment, errorMessage);
        return Unit.a;
    }
}
