/*
 * Provides two composable bodies for a ParkingLotView, chosen by index. Any index other than 0
 * calls AppTheme.Theme with a fresh index-0 instance for the same view as its content. Index 0
 * gets a NavController from NavHostControllerKt.b and obtains a SwitchLambda tied to the view and
 * that controller. It then passes the controller, the route "keypage" and that lambda to
 * NavHostKt.b. Each branch runs its body unless the low two bits of the changed argument equal 2
 * and z() returns true; in that case it calls P() instead.
 */
package app.parking;

import app.theme.AppTheme;
import app.ui.components.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyPageContentLambda implements Function2 {
    public final int index;
    /**
     * The same view is captured by the outer instance and by every index-0 instance it creates.
     */
    public final ParkingLotView owner;

    public KeyPageContentLambda(ParkingLotView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Example: a changed value of 0, 1 or 4 always runs the body; a value of 2 or 6
                // runs it only when z() returns false.
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
                    androidx.navigation.NavController navController = androidx.navigation.compose.NavHostControllerKt.b(new androidx.navigation.Navigator[0], composer);
                    ((androidx.compose.runtime.ComposerImpl) composer).V(306378361);
                    ParkingLotView parkingLotView = this.owner;
                    // The non-short-circuit | makes i() run for both the view and the controller
                    // on every pass, not only until the first change is found.
                    boolean changed = ((androidx.compose.runtime.ComposerImpl) composer).i(parkingLotView) | ((androidx.compose.runtime.ComposerImpl) composer).i(navController);
                    Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
                    // Rebuild the graph builder only when its inputs changed
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        // The new SwitchLambda captures both the current view and the current
                        // controller, so a change to either one replaces it. The result from K()
                        // is reused otherwise, unless it equals Composer.Companion.a.
                        rememberedValue = new SwitchLambda(23, parkingLotView, navController);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    // Cast to Function1 because it is passed as the last lambda argument; a value
                    // of another type here would throw ClassCastException.
                    Function1 function1 = (Function1) rememberedValue;
                    ((androidx.compose.runtime.ComposerImpl) composer).r(false);
                    // Seven nulls sit between the "keypage" route and the Function1, followed by
                    // the Composer and the ints 48 and 508.
                    androidx.navigation.compose.NavHostKt.b(navController, "keypage", null, null, null, null, null, null, null, function1, composer, 48, 508);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer2).z()) {
                    // A new index-0 instance is wrapped on each pass with key -85204701. The
                    // themed content therefore runs the case-0 branch and never nests AppTheme
                    // again.
                    AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(-85204701, composer2, new KeyPageContentLambda(this.owner, 0)), composer2, 48, 1);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer2).P();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
