/*
 * Composable body for the collapsed info view, chosen by index. Index 0 shows VehicleListScreen
 * with the view's LandalioCollapsedInfoViewListener. Any other index applies AppTheme.Theme around
 * a new index-0 instance for the same view.
 */
package app.pelvevo;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandalioCollapsedContent implements Function2 {

    public final int index;
    public final LandalioCollapsedInfoView view;

    public LandalioCollapsedContent(LandalioCollapsedInfoView landalioCollapsedInfoView, int index) {
        this.index = index;
        this.view = landalioCollapsedInfoView;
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
                    LandalioScreensKt.VehicleListScreen(null, this.view.getLandalioCollapsedInfoViewListener(), composer, 0, 1);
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
                    // renders the vehicle list.
                    AppTheme.Theme(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1934777026, true, new LandalioCollapsedContent(this.view, 0)), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
