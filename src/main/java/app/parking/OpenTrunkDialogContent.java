package app.parking;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenTrunkDialogContent implements Function2 {
    public final int mode;

    public OpenTrunkDialogContent(int mode) {
        this.mode = mode;
    }

    /**
     * Draws the "Open Trunk" label, with mode passed to c.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B0.m_2 composer = (B0.m_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((intValue & 3) != 2 || !((B0.t_2) composer).z()) {
            x0.k1_2.a(j7.y6_2.c(this.mode, composer, 0), "Open Trunk", null, U0.v_2.g, composer, 3120, 4);
        } else {
            ((B0.t_2) composer).P();
        }
        return Unit.INSTANCE;
    }
}
