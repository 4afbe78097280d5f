/*
 * Provides three composable bodies for a reservation detail, chosen by the index given at
 * construction. Index 0 draws the detail content, and index 1 wraps a new index-0 lambda in
 * AppTheme. Any other index shows a single text built from a string resource with the vehicle
 * type's display title and the reservation total. Each branch first runs the same change-flag
 * check and may return Unit without drawing.
 */
package app.receipt;

import com.lanvoza.R;
import com.lanvoza.model.domain.LandalioReservationDetail;

import app.theme.AppTheme;
import app.util.ReservationScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReservationContentLambda implements Function2 {

    public final LandalioReservationDetail detail;
    /**
     * Only 0 and 1 have their own cases; any other value draws the total text.
     */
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // If the low two bits of the flags equal 2 and z() returns true, P() is called and
                // nothing is drawn. For example, flags 6 qualify, but 3 does not.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.z()) {
                        composerImpl.P();
                        return Unit.INSTANCE;
                    }
                }
                ReservationScreens.ReservationDetailContent(landalioReservationDetail, composer, 0);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.P();
                        return Unit.INSTANCE;
                    }
                }
                // Key -1235432933 pairs with index 0, so the theme's content is the detail body.
                AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1235432933, composer2, new ReservationContentLambda(landalioReservationDetail, 0)), composer2, 48, 1);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer3;
                    if (composerImpl3.z()) {
                        composerImpl3.P();
                        return Unit.INSTANCE;
                    }
                }
                String displayTitle = landalioReservationDetail.getVehicleType().getDisplayTitle();
                // total may be null and is then formatted as -1. For example, a missing total puts
                // -1 in the second placeholder, while a total of 1200 puts 1200 there.
                Integer total = landalioReservationDetail.getTotal();
                // The format arguments go in order, display title first and total second, so they
                // must match the resource's placeholders. Apart from the text, the only argument
                // set here is the alignment.
                androidx.compose.material3.TextKt.b(androidx.compose.ui.res.StringResources_androidKt.b(R.string.userGuidanceLandalioReservationTotal, new Object[]{displayTitle, total != null ? total.intValue() : -1}, composer3), null, 0L, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 130558);
                return Unit.INSTANCE;
        }
    }
}
