/*
 * Content body tied to a ScooterPlanView: variant 1 wraps a fresh variant 0 instance through c_2.c
 * and passes it to AppTheme.Theme, and variant 0 then calls ScooterPlanSection with the presenter
 * and four listeners read from the owner. Both branches share the same skip check on the low two
 * bits of changed and composerImpl.z().
 */
package app.scooter.ui;

import B0.m_2;
import B0.t_2;
import J0.c_2;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanListContent implements Function2 {
    public final int variant;
    public final ScooterPlanView owner;

    public PlanListContent(ScooterPlanView scooterPlanView, int variant) {
        this.variant = variant;
        this.owner = scooterPlanView;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                // Example: changed 2 or 6 gives 2 after masking, so P() runs when z() is true;
                // changed 0 or 1 always composes.
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    ScooterPlanView scooterPlanView = this.owner;
                    // The five values are fetched from the owner on every run, so replacing a
                    // listener on the view is picked up the next time this body runs.
                    ScooterScreenComponents.ScooterPlanSection(scooterPlanView.getPresenter(), scooterPlanView.getScooterInfoListener(), scooterPlanView.getInsurancePlusListener(), scooterPlanView.getTimePlanOptionListener(), scooterPlanView.getPlanChangedListener(), composer, 0);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
            default: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    // The owner passes from the outer variant to the inner one, and the integer
                    // given to c_2.c is fixed, so each run builds its inner body the same way.
                    AppTheme.Theme(false, c_2.c(508584434, composer, new PlanListContent(this.owner, 0)), composer, 48, 1);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
