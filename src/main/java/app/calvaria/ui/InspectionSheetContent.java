/*
 * Composable content lambda that shows PhotoUploadScreen with a back callback and a forward
 * callback that builds the inspection confirmation route. Both callbacks are built from the
 * NavController and CalvaRiaActivity given at construction. They are kept across recompositions
 * and rebuilt only when the objects they capture report a change.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;

import app.home.NavigateCallback;

import app.photo.PhotoUploadComposables;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InspectionSheetContent implements Function2 {
    public final NavController navController;
    public final CalvaRiaActivity activity;

    public InspectionSheetContent(NavController navController, CalvaRiaActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body runs unless the low two bits of changedArg equal 2 and z() returns true, in
        // which case P() is called instead. For example, changedArg 3 gives 3 & 3 = 3 and always
        // composes, while 2 gives 2 and leaves the choice to z().
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).z()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.V(1726630485);
            NavController navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object rememberedValue = composerImpl.K();
            Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed || rememberedValue == composerEmptySlot) {
                // NavigateCallback code 12 captures only navController, so only that is checked
                // before rebuilding.
                rememberedValue = new NavigateCallback(navController, 12);
                composerImpl.f0(rememberedValue);
            }
            Function0 backAction = (Function0) rememberedValue;
            composerImpl.r(false);
            composerImpl.V(1726633159);
            boolean changed2 = composerImpl.i(navController);
            CalvaRiaActivity calvaRiaActivity = this.activity;
            boolean changed3 = changed2 | composerImpl.i(calvaRiaActivity);
            Object rememberedValue2 = composerImpl.K();
            if (changed3 || rememberedValue2 == composerEmptySlot) {
                // Kind 1 builds the inspection_confirm route. Both navController and the activity
                // are checked because the navigator captures both.
                rememberedValue2 = new InspectionRouteNavigator(navController, calvaRiaActivity, 1);
                composerImpl.f0(rememberedValue2);
            }
            composerImpl.r(false);
            // The first argument is passed as null, and the back action comes before the forward
            // action.
            PhotoUploadComposables.PhotoUploadScreen(null, backAction, (Function0) rememberedValue2, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
