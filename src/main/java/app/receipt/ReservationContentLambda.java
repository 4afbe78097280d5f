package app.receipt;

import com.lanvoza.R;
import com.lanvoza.model.domain.LandalioReservationDetail;

import app.theme.AppTheme;
import app.util.ReservationScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Receipt reservation content, chosen by index. 0 renders the detail, 1 wraps index 0 in the app
 * theme, and any other value renders the total line.
 */
public final class ReservationContentLambda implements Function2 {

    public final LandalioReservationDetail detail;
    public final int index;

    public ReservationContentLambda(LandalioReservationDetail landalioReservationDetail, int i) {
        this.index = i;
        this.detail = landalioReservationDetail;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LandalioReservationDetail landalioReservationDetail = this.detail;
        switch (this.index) {
            case 0:
                B0.m_2 composer = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    B0.t_2 composerImpl = (B0.t_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.P();
                        return Unit.a;
                    }
                }
                ReservationScreens.ReservationDetailContent(landalioReservationDetail, composer, 0);
                return Unit.a;
            case 1:
                B0.m_2 composer2 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    B0.t_2 composerImpl2 = (B0.t_2) composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.P();
                        return Unit.a;
                    }
                }
                // Builds an index-0 instance, so the themed content and the plain detail always
                // show the same reservation.
                AppTheme.Theme(false, J0.c_2.c(-1235432933, composer2, new ReservationContentLambda(landalioReservationDetail, 0)), composer2, 48, 1);
                return Unit.a;
            default:
                B0.m_2 composer3 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    B0.t_2 composerImpl3 = (B0.t_2) composer3;
                    if (composerImpl3.z()) {
                        composerImpl3.P();
                        return Unit.a;
                    }
                }
                String displayTitle = landalioReservationDetail.getVehicleType().getDisplayTitle();
                // A missing total is formatted as -1 rather than left empty, so the string always
                // gets both arguments.
                Integer total = landalioReservationDetail.getTotal();
                x0.K3_2.b(app.util.A6_2.b(R.string.userGuidanceLandalioReservationTotal, new Object[]{displayTitle, total != null ? total.intValue() : -1}, composer3), null, 0L, 0L, null, null, null, 0L, null, new G1.i_2(3), 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 130558);
                return Unit.a;
        }
    }
}
