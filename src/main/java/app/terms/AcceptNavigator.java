package app.terms;

import android.content.Intent;

import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.model.domain.AuthFlow;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import app.util.a0_2;

import app.core2.b3_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The TermsUiState value itself is ignored. Every emission triggers the accept navigation.
 */
public final class AcceptNavigator extends ie.i_2 implements Function2 {
    public final TermsAndConditionsFragment $fragment;

    public AcceptNavigator(TermsAndConditionsFragment terms, ge.a_2 continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new AcceptNavigator(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AcceptNavigator) create((TermsUiState) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        we.x_2[] delegatedProperties = TermsAndConditionsFragment.delegatedProperties;
        TermsAndConditionsFragment terms = this.$fragment;
        AuthFlow flow = terms.getViewModel().getAuthFlow();
        // ONE_SHOT starts MainActivity and finishes the current activity. Other flows navigate
        // within the graph with the flow under "auth_flow". This must stay in step with
        // TermsActionCallback case 0.
        if (flow == AuthFlow.ONE_SHOT) {
            terms.startActivity(new Intent(terms.requireContext(), MainActivity.class));
            terms.requireActivity().finish();
        } else {
            b3_2.a(terms).k(2131296440, a0_2.b(new Pair<>("auth_flow", flow)));
        }
        return Unit.a;
    }
}
