/*
 * Handles clicks on the two buttons of the subscribed-plan card. Constructor argument order picks
 * the kind. Kind 0 opens SubscriptionPlanFragment with the subscribed plan. Kind 1 shows a
 * question dialog whose confirm action carries the fragment and plan, then sends "off" to the
 * presenter's time source.
 */
package app.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.util.BundleFactory;

import com.google.android.gms.internal.measurement.T1_2;
import com.lanvoza.model.domain.SubscriptionPlan;

import kotlin.Pair;

import app.navigation.NavigationController;

public final class PlanClickListener implements View.OnClickListener {

    public final int kind;
    public final SubscriptionPlan plan;
    public final PaymentTypeFragment fragment;

    /**
     * Plan-first argument order selects kind 0, used for the change button.
     */
    public PlanClickListener(SubscriptionPlan subscriptionPlan, PaymentTypeFragment paymentTypeFragment) {
        this.kind = 0;
        this.plan = subscriptionPlan;
        this.fragment = paymentTypeFragment;
    }

    /**
     * Fragment-first argument order selects kind 1, used for the payout button.
     */
    public PlanClickListener(PaymentTypeFragment paymentTypeFragment, SubscriptionPlan subscriptionPlan) {
        this.kind = 1;
        this.fragment = paymentTypeFragment;
        this.plan = subscriptionPlan;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionPlan subscribedPlan = this.plan;
        PaymentTypeFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The plan travels under KEY_SUBSCRIBED_PLAN; the receiving screen must read this
                // same key.
                Bundle bundle = BundleFactory.bundleOf(new Pair("KEY_SUBSCRIBED_PLAN", subscribedPlan));
                NavigationController navigationController = fragment.navigationController;
                // With no navigation controller the click is ignored.
                if (navigationController != null) {
                    navigationController.showFragment(true, SubscriptionPlanFragment.class, SubscriptionPlanFragment.class.getName(), bundle);
                }
                return;
            default:
                Context context = fragment.getContext();
                // getContext is null while detached; the dialog is then skipped, but the "off"
                // signal below is still sent.
                if (context != null) {
                    StatusDialog statusDialog = new StatusDialog(context, StatusType.QUESTION);
                    statusDialog.setTitle(fragment.getString(2131953581));
                    statusDialog.setMessage(fragment.getString(2131953572), false);
                    statusDialog.negativeButtonText = 2131951962;
                    statusDialog.positiveButtonText = 2131953564;
                    statusDialog.confirmAction = new T1_2(10, fragment, subscribedPlan);
                    statusDialog.show();
                }
                // Sent on every kind-1 click, whether or not the dialog could be shown.
                fragment.getPresenter().timeSource.send("off");
                return;
        }
    }
}
