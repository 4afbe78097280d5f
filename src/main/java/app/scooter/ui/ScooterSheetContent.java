/*
 * Content body that replays ScooterScreenComponents.ScooterSheet with three stored flags, one
 * action and one callback. Only the stored changed value is adjusted; the value given to invoke is
 * not used. It always returns Unit.INSTANCE.
 */
package app.scooter.ui;

import B0.d_2;
import B0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScooterSheetContent implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 action;
    public final Function1 callback;
    public final int changed;

    public ScooterSheetContent(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function0 action, Function1 callback, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        ((Integer) changedObject).getClass();
        // Example: stored changed 4 becomes 5 before d_2.a0; 5 stays 5.
        int updatedChanged = d_2.a0(this.changed | 1);
        Function0 action = this.action;
        Function1 callback = this.callback;
        // The flags pass in the same order they were captured, so the constructor and ScooterSheet
        // orders must agree.
        ScooterScreenComponents.ScooterSheet(this.firstFlag, this.secondFlag, this.thirdFlag, action, callback, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
