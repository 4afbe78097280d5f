/*
 * Suspend lambda that moves the user on from the terms screen. For the ONE_SHOT auth flow it
 * starts MainActivity and finishes the current activity; for any other flow it navigates to the
 * phone-number check destination. The incoming value is only cast to TermsUiState, and the choice
 * rests solely on the view model's auth flow.
 */
package app.terms;

import android.content.Intent;

import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.model.domain.AuthFlow;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;

public final class AcceptNavigator extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;

    public AcceptNavigator(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Keeps only the captured fragment and drops the value, so each run gets a fresh instance
        // bound to the same fragment.
        return new AcceptNavigator(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AcceptNavigator) create((TermsUiState) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, before any navigation.
        kotlin.ResultKt.throwOnFailure(result);
        TermsAndConditionsFragment terms = this.$fragment;
        AuthFlow flow = terms.getViewModel().getAuthFlow();
        if (flow == AuthFlow.ONE_SHOT) {
            terms.startActivity(new Intent(terms.requireContext(), MainActivity.class));
            // Finishing after startActivity means back does not return to this activity.
            terms.requireActivity().finish();
        } else {
            // The flow travels under the key "auth_flow", so the next destination receives the
            // same AuthFlow value.
            NavHostFragment.findNavController(terms).navigate(R.id.action_termsAndConditionsFragment_to_checkPhoneNumberFragment, BundleKt.bundleOf(new Pair<>("auth_flow", flow)));
        }
        return Unit.INSTANCE;
    }
}
