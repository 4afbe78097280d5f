/*
 * Composable body for the expanded vehicle view, chosen by index. Index 0 shows ReservationScreen
 * with the view's LandalioExpandedInfoViewListener. Any other index applies AppTheme.Theme around
 * a new index-0 instance for the same view.
 */
package app.pelvevo;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandalioExpandedContent implements Function2 {

    public final int index;
    public final LandalioVehicleView view;

    public LandalioExpandedContent(LandalioVehicleView landalioVehicleView, int index) {
        this.index = index;
        this.view = landalioVehicleView;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composerImpl;
                // When the low two bits of changed equal 2 and the composer is skipping, the rest
                // of the group is skipped and the screen is not called again.
                if ((changed & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    LandalioScreensKt.ReservationScreen(null, null, this.view.getLandalioExpandedInfoViewListener(), composer, 0, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composerImpl;
                if ((changed & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Each call builds a fresh index-0 instance and wraps it with
                    // composableLambdaInstance under a fixed key, so the themed content always
                    // renders the reservation screen.
                    AppTheme.Theme(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1137016854, true, new LandalioExpandedContent(this.view, 0)), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
