/*
 * Content body tied to an InsurancePlanView: variant 1 wraps a fresh variant 0 instance through
 * c_2.c and passes it to AppTheme.Theme, and variant 0 then calls InsurancePlanSection with values
 * read from the owner. Both branches skip emitting and call P() when the low two bits of changed
 * equal 2 and composerImpl.z() returns true.
 */
package app.scooter.ui;

import B0.m_2;
import B0.t_2;
import J0.c_2;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScooterInfoContent implements Function2 {
    public final int variant;
    public final InsurancePlanView owner;

    public ScooterInfoContent(InsurancePlanView insurancePlanView, int variant) {
        this.variant = variant;
        this.owner = insurancePlanView;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                // Example: changed 6 masks to 2 and defers to z(); changed 1 masks to 1 and always
                // composes.
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    InsurancePlanView insurancePlanView = this.owner;
                    // Values are read from the owner on every run; unlike PlanListContent, the
                    // fifth argument is the owner's onSizeChanged callback rather than a
                    // plan-changed listener.
                    ScooterScreenComponents.InsurancePlanSection(insurancePlanView.getPresenter(), insurancePlanView.getScooterInfoListener(), insurancePlanView.getInsurancePlusListener(), insurancePlanView.getTimePlanOptionListener(), insurancePlanView.getOnSizeChanged(), composer, 0);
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
                    // The integer given to c_2.c is fixed and the same owner flows into the inner
                    // body, so both layers always refer to one view.
                    AppTheme.Theme(false, c_2.c(1479230078, composer, new ScooterInfoContent(this.owner, 0)), composer, 48, 1);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
