/*
 * Presenter holding the scooter repository and the shared VipSubscriptionController;
 * BaseHiltFragment injects it into SubscriptionPlanFragment.
 */
package app.subscription;

import app.di.BasePresenter;
import app.core.ScooterRepository;
import app.core.VipSubscriptionController;

public final class SubscriptionArgs extends BasePresenter {
    public final ScooterRepository repository;
    public final VipSubscriptionController paymentState;

    public SubscriptionArgs(ScooterRepository repository, VipSubscriptionController paymentState) {
        this.repository = repository;
        this.paymentState = paymentState;
    }
}
