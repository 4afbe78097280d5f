package app.parking;

import app.theme.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PresenterScreenLambda implements Function2 {
    public final PresenterView holder;
    public final int index;

    public PresenterScreenLambda(PresenterView holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Index 0 draws the status page. Any other index wraps a new index-0 instance in AppTheme,
        // so the page renders inside the theme.
        switch (this.index) {
            case 0:
                B0.m_2 composer = (B0.m_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // For a changed mask such as 6, whose low bits are 2, drawing depends on z(). Any
                // other low-bit value always draws.
                if ((intValue & 3) != 2 || !((B0.t_2) composer).z()) {
                    ScooterScreens.ScooterStatusPage(this.holder.getPresenter(), composer, 0);
                    break;
                } else {
                    ((B0.t_2) composer).P();
                    break;
                }
            default:
                B0.m_2 composer2 = (B0.m_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !((B0.t_2) composer2).z()) {
                    AppTheme.Theme(false, J0.c_2.c(-904680977, composer2, new PresenterScreenLambda(this.holder, 0)), composer2, 48, 1);
                    break;
                } else {
                    ((B0.t_2) composer2).P();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
