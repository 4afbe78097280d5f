/*
 * Lazy suppliers for the ID card back fragment. Mode 0 returns the fragment two levels up. Any
 * other mode reads a Boolean flag from the navigation entry of the camera destination. Both call
 * requireParentFragment twice, which throws IllegalStateException if either parent is missing.
 */
package identity;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment;

import app.core2.FragmentNavLookup;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class IdCardBackParentProvider implements Function0 {
    public final int mode;
    public final IdentityCameraIdCardBackFragment fragment;

    public IdCardBackParentProvider(IdentityCameraIdCardBackFragment identityCameraIdCardBackFragment, int mode) {
        this.mode = mode;
        this.fragment = identityCameraIdCardBackFragment;
    }

    @Override
    public final Object invoke() {
        IdentityCameraIdCardBackFragment identityCameraIdCardBackFragment = this.fragment;
        switch (this.mode) {
            case 0:
                KProperty[] kPropertyArr = IdentityCameraIdCardBackFragment.$$delegatedProperties;
                return identityCameraIdCardBackFragment.requireParentFragment().requireParentFragment();

            default:
                KProperty[] kPropertyArr2 = IdentityCameraIdCardBackFragment.$$delegatedProperties;
                // Flag handed over by the camera destination on the back stack
                Object obj = FragmentNavLookup.findNavController(identityCameraIdCardBackFragment.requireParentFragment().requireParentFragment()).e(R.id.identityCameraFragment).b().b("enable_judge_id_card_side");
                // A missing value gives false, and a value of another type makes the cast throw
                // ClassCastException. The result is boxed because invoke returns Object.
                Boolean judgeIdCardSide = (Boolean) obj;
                return judgeIdCardSide != null ? judgeIdCardSide.booleanValue() : false;
        }
    }
}
