/*
 * No-argument callback whose behavior is set by the variant fixed at construction. Variant 0 moves
 * on from the terms screen (MainActivity for ONE_SHOT, otherwise the phone-number check
 * destination). Variant 1 calls the fragment's static onBackPressed, and any other value calls
 * onBackKeyDown. TermsScreenContent builds one instance each for 0, 1 and 2.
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
import kotlin.jvm.functions.Function0;
import com.lanvoza.R;

public final class TermsActionCallback implements Function0 {
    public final TermsAndConditionsFragment $fragment;
    public final int variant;

    public TermsActionCallback(TermsAndConditionsFragment termsAndConditionsFragment, int i) {
        this.variant = i;
        this.$fragment = termsAndConditionsFragment;
    }

    @Override
    public final Object invoke() {
        TermsAndConditionsFragment termsAndConditionsFragment = this.$fragment;
        // Variant 0 repeats AcceptNavigator's rule without a coroutine; both pass the flow under
        // "auth_flow", so they must change together.
        switch (this.variant) {
            case 0: {
                AuthFlow flow = termsAndConditionsFragment.getViewModel().getAuthFlow();
                if (flow == AuthFlow.ONE_SHOT) {
                    termsAndConditionsFragment.startActivity(new Intent(termsAndConditionsFragment.requireContext(), MainActivity.class));
                    termsAndConditionsFragment.requireActivity().finish();
                } else {
                    NavHostFragment.findNavController(termsAndConditionsFragment).navigate(R.id.action_termsAndConditionsFragment_to_checkPhoneNumberFragment, BundleKt.bundleOf(new Pair<>("auth_flow", flow)));
                }
                return Unit.INSTANCE;
            }
            case 1:
                TermsAndConditionsFragment.onBackPressed(termsAndConditionsFragment);
                return Unit.INSTANCE;
            default: {
                termsAndConditionsFragment.onBackKeyDown();
                return Unit.INSTANCE;
            }
        }
    }
}
