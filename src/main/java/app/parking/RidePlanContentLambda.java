/*
 * Forwards a Modifier, a title, a subtitle and the caller's flags to one of two composables. Index
 * 0 calls ParkingStatusComposables.showInfoCard, and any other index calls
 * RidePlanPaymentScreensKt.TitleWithSubtitle. Both calls receive identical arguments and the
 * method returns Unit.
 */
package app.parking;

import app.core2.ParkingStatusComposables;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RidePlanContentLambda implements Function2 {
    public final int changedBits;
    public final int index;
    /**
     * Holds a Modifier, which is passed as the first argument to either composable.
     */
    public final androidx.compose.ui.Modifier navigator;
    public final String subtitle;
    public final String title;

    public RidePlanContentLambda(androidx.compose.ui.Modifier navigator, String title, String subtitle, int changedBits, int index) {
        this.index = index;
        this.navigator = navigator;
        this.title = title;
        this.subtitle = subtitle;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // Example: changedBits 2 becomes 3 before a0, while 3 stays 3.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                ParkingStatusComposables.showInfoCard(this.navigator, this.title, this.subtitle, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                // TitleWithSubtitle receives exactly the same values that showInfoCard would.
                RidePlanPaymentScreensKt.TitleWithSubtitle(this.navigator, this.title, this.subtitle, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
