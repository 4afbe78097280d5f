package app.parking;

import app.theme.AppTheme;
import app.ui.components.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyPageContentLambda implements Function2 {
    public final int index;
    public final ParkingLotView owner;

    public KeyPageContentLambda(ParkingLotView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Index 0 builds the navigation host that starts at "keypage". Any other index wraps a new
        // index-0 instance in AppTheme.
        switch (this.index) {
            case 0:
                B0.m_2 composer = (B0.m_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if ((intValue & 3) != 2 || !((B0.t_2) composer).z()) {
                    V2.G_2 navController = app.core2.W2_2.b(new V2.T_2[0], composer);
                    ((B0.t_2) composer).V(306378361);
                    ParkingLotView parkingLotView = this.owner;
                    // The two checks are joined with | rather than ||, so i runs for both owner
                    // and navController on every pass.
                    boolean changed = ((B0.t_2) composer).i(parkingLotView) | ((B0.t_2) composer).i(navController);
                    Object rememberedValue = ((B0.t_2) composer).K();
                    // Rebuild the graph builder only when its inputs changed
                    if (changed || rememberedValue == B0.l_2.a) {
                        rememberedValue = new SwitchLambda(23, parkingLotView, navController);
                        ((B0.t_2) composer).f0(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    ((B0.t_2) composer).r(false);
                    app.core2.X2_2.b(navController, "keypage", null, null, null, null, null, null, null, function1, composer, 48, 508);
                    break;
                } else {
                    ((B0.t_2) composer).P();
                    break;
                }
            default:
                B0.m_2 composer2 = (B0.m_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !((B0.t_2) composer2).z()) {
                    AppTheme.Theme(false, J0.c_2.c(-85204701, composer2, new KeyPageContentLambda(this.owner, 0)), composer2, 48, 1);
                    break;
                } else {
                    ((B0.t_2) composer2).P();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
