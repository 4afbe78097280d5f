/*
 * Zero-argument navigation callback bound to a PromotionFragment: which 0 forwards to the
 * activity's back dispatcher, and any other value starts the redeem promotion activity.
 * PromotionFragmentContent remembers one of each.
 */
package app.promotion;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvoza.redeemcode.RedeemPromotionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCallback implements Function0 {
    public final int which;
    public final PromotionFragment fragment;

    public NavigationCallback(PromotionFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this callback may only fire while the fragment has an activity.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                {
                    Fragment fragment = this.fragment;
                    FragmentActivity activity = fragment.requireActivity();
                    // The explicit intent uses the host activity as its context.
                    fragment.startActivity(new Intent(activity, RedeemPromotionActivity.class));
                    return Unit.INSTANCE;
                }
        }
    }
}
