/*
 * Gives a PresenterView two composable bodies, chosen by index. A non-zero index calls
 * AppTheme.Theme with a new index-0 instance for the same holder as its content. Index 0 calls
 * ScooterScreens.ScooterStatusPage with the holder's presenter. Each branch runs only when the low
 * two bits of the changed argument differ from 2 or z() returns false; otherwise it calls P().
 */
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
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
                    // getPresenter is called on each pass, so a presenter replaced on the holder
                    // is picked up the next time this branch runs; 0 is passed as the flag
                    // argument.
                    ScooterScreens.ScooterStatusPage(this.holder.getPresenter(), composer, 0);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer2).z()) {
                    // The key -904680977 belongs to this wrapper; the nested instance always takes
                    // case 0, so there is no further nesting.
                    AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(-904680977, composer2, new PresenterScreenLambda(this.holder, 0)), composer2, 48, 1);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer2).P();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
