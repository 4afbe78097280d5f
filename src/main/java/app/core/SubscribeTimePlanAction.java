/*
 * Callback that branches on kind and always returns Unit. Kind 0 takes a Throwable, logs it under
 * "subscribeTimePlan", calls f_2.b on the target with (0, null, 3) and disposes the owner. Any
 * other kind ignores its argument, reloads plans through the PlanPresenter in target.delegate,
 * disposes the owner and clears its paymentType.
 */
package app.core;

import app.subscription.PlanPresenter;
import app.pelvevo.DelegatingAdapter;

import com.bumptech.glide.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger3;

public final class SubscribeTimePlanAction implements Function1 {

    public final int kind;

    public final DelegatingAdapter target;

    public final VipSubscriptionController owner;

    public SubscribeTimePlanAction(DelegatingAdapter delegatingAdapter, VipSubscriptionController vipSubscriptionController, int kind) {
        this.kind = kind;
        this.target = delegatingAdapter;
        this.owner = vipSubscriptionController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int messageRes = 0;
        int mask = 3;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                Logger3.logger.error(it, "subscribeTimePlan");
                f_2.b(this.target, messageRes, null, mask);
                this.owner.dispose2();
                break;
            default:
                ((PlanPresenter) this.target.delegate).loadPlans();
                VipSubscriptionController vipSubscriptionController = this.owner;
                vipSubscriptionController.dispose2();
                vipSubscriptionController.paymentType = null;
                break;
        }
        return unit;
    }
}
