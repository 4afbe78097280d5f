/*
 * One-argument callback whose branch is fixed by kind at construction and which always returns
 * Unit. Kind 0 treats the argument as a Throwable: it logs it under "subscribeTimePlan", calls
 * f_2.b on the target and disposes the owner's work. Any other kind ignores the argument and acts
 * through the SubscriptionPlanPresenter held in target.target. It pops the host screen, shows a
 * toast, calls d() on the activity's back-press dispatcher, then disposes the owner and clears its
 * paymentType.
 */
package app.core;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.di.BasePresenter;
import app.paging.DispatchHolder;
import app.subscription.SubscriptionPlanFragment;
import app.subscription.SubscriptionPlanPresenter;

import com.bumptech.glide.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger3;

public final class SubscribeFinishHandler implements Function1 {

    /**
     * 0 selects the error branch; every other value selects the success branch.
     */
    public final int kind;

    public final DispatchHolder target;

    public final VipSubscriptionController owner;

    public SubscribeFinishHandler(DispatchHolder dispatchHolder, VipSubscriptionController vipSubscriptionController, int kind) {
        this.kind = kind;
        this.target = dispatchHolder;
        this.owner = vipSubscriptionController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // In the error branch, f_2.b receives mask 3 together with message id 0 and no text.
        int mask = 3;
        int messageRes = 0;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                Logger3.logger.error(it, "subscribeTimePlan");
                f_2.b(this.target, messageRes, null, mask);
                this.owner.dispose2();
                break;
            default:
                // target.target must be a SubscriptionPlanPresenter, or this cast throws before
                // any view work.
                BasePresenter basePresenter = (SubscriptionPlanPresenter) this.target.target;
                SubscriptionPlanFragment subscriptionPlanFragment = (SubscriptionPlanFragment) basePresenter.view;
                // The view is read again and null-checked before each step, so a detached view
                // skips that step without failing.
                if (subscriptionPlanFragment != null) {
                    subscriptionPlanFragment.popHostScreen();
                }
                Fragment subscriptionPlanFragment2 = (SubscriptionPlanFragment) basePresenter.view;
                if (subscriptionPlanFragment2 != null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(subscriptionPlanFragment2.requireContext(), 2131953806, 0).show();
                }
                Fragment subscriptionPlanFragment3 = (SubscriptionPlanFragment) basePresenter.view;
                if (subscriptionPlanFragment3 != null) {
                    subscriptionPlanFragment3.requireActivity().getOnBackPressedDispatcher().d();
                }
                VipSubscriptionController vipSubscriptionController = this.owner;
                vipSubscriptionController.dispose2();
                // Only this branch clears paymentType; the error branch leaves it set.
                vipSubscriptionController.paymentType = null;
                break;
        }
        return unit;
    }
}
