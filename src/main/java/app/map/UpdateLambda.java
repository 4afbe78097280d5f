/*
 * A Compose restart lambda. invoke receives the Composer and a flags integer, ignores that
 * integer, and calls a composable for owner again with flags derived from the stored index. Kind 0
 * calls ThemedContent, kinds 1 to 3 call ScooterStatusPage, and any other kind calls
 * ScooterPinTag; each returns Unit.
 */
package app.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core2.PushBoosterHelper;
import app.parking.ScooterScreens;
import app.scooter.ui2.PinTagComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateLambda implements Function2 {
    public final int index;
    public final int kind;

    public final MapPresenter owner;

    public UpdateLambda(MapPresenter owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind){
            case 0: {
                // The index has its lowest bit set before conversion, so 6 becomes 7 and 7 stays
                // 7; updateChangedFlags then derives the flags for the restarted call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                PushBoosterHelper.ThemedContent(owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                ScooterScreens.ScooterStatusPage(owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                ScooterScreens.ScooterStatusPage(owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                ScooterScreens.ScooterStatusPage(owner, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                PinTagComposables.ScooterPinTag(owner, composer, changed);
                return Unit.INSTANCE;
            }
        }

    }
}
