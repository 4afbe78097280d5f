package app.pelvevo;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Index 0 shows the reservation screen; any other index wraps an index-0 instance in
 * AppTheme.Theme.
 */
public final class LandalioExpandedContent implements Function2 {

    public final int index;
    public final LandalioVehicleView view;

    public LandalioExpandedContent(LandalioVehicleView landalioVehicleView, int i) {
        this.index = i;
        this.view = landalioVehicleView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                B0.m_2 composer = (B0.m_2) obj;
                int intValue = ((Number) obj2).intValue();
                B0.t_2 composerImpl;
                if ((intValue & 3) == 2 && (composerImpl = (B0.t_2) composer).z()) {
                    composerImpl.P();
                } else {
                    // The listener is read from the view on each run, not captured at
                    // construction.
                    LandalioScreensKt.ReservationScreen(null, null, this.view.getLandalioExpandedInfoViewListener(), composer, 0, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                B0.m_2 composer2 = (B0.m_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                B0.t_2 composerImpl2;
                if ((intValue2 & 3) == 2 && (composerImpl2 = (B0.t_2) composer2).z()) {
                    composerImpl2.P();
                } else {
                    AppTheme.Theme(false, J0.c_2.c(-1137016854, composer2, new LandalioExpandedContent(this.view, 0)), composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
