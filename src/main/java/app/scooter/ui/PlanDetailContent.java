/*
 * Content body that renders one plan line by passing its stored value and three texts to
 * ScooterScreenComponents: variant 0 calls PlanInfoRow and any other variant calls PlanInfoItem.
 * The stored changed value, not the one passed to invoke, is what reaches the callee.
 */
package app.scooter.ui;

import B0.d_2;
import B0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanDetailContent implements Function2 {
    public final int variant;
    public final int value;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int changed;

    public PlanDetailContent(int value, String firstText, String secondText, String thirdText, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                ((Integer) changedObject).intValue();
                // OR-ing 1 sets the lowest bit before d_2.a0: a stored 6 becomes 7, while 7 stays
                // 7.
                int updatedChanged = d_2.a0(this.changed | 1);
                ScooterScreenComponents.PlanInfoRow(this.value, this.firstText, this.secondText, this.thirdText, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Same inputs as case 0, so the two variants differ only in which component receives
            // them.
            default: {
                m_2 composer = (m_2) composerObject;
                ((Integer) changedObject).intValue();
                int updatedChanged = d_2.a0(this.changed | 1);
                ScooterScreenComponents.PlanInfoItem(this.value, this.firstText, this.secondText, this.thirdText, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
