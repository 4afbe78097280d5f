/*
 * Supplies one of two values for the ID card front fragment, chosen by kind. Kind 0 returns the
 * fragment's grandparent fragment. Any other kind reads the enable_judge_id_card_side flag from
 * the saved state of the settings destination.
 */
package identity;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment;

import app.core2.FragmentNavLookup;

import kotlin.jvm.functions.Function0;

public final class IdCardFrontFlagProvider implements Function0 {
    // selects which value this provider supplies
    public final int kind;
    public final IdentityCameraIdCardFrontFragment fragment;

    public IdCardFrontFlagProvider(IdentityCameraIdCardFrontFragment idCardFrontFragment, int i) {
        this.kind = i;
        this.fragment = idCardFrontFragment;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.Fragment host = this.fragment;
        switch (this.kind) {
            case 0:
                return host.requireParentFragment().requireParentFragment();
            default:
                Boolean bool = (Boolean) FragmentNavLookup.findNavController(host.requireParentFragment().requireParentFragment()).getEntry(R.id.nav_settings).getState().get("enable_judge_id_card_side");
                // A missing flag reads as false, and the Boolean result is boxed again as the
                // Object return.
                if (bool != null) {
                    return bool.booleanValue();
                }
                return false;
        }
    }
}
