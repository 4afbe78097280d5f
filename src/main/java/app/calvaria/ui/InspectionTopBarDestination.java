/*
 * Composes the inspection intro destination by passing two callbacks to E2_2.a. The first is a
 * kind-0 ActivityFinisher that only finishes CalvaRiaActivity. The second is a kind-0
 * InspectionRouteNavigator that builds the inspection camera route from the activity's current
 * values. Each callback is kept across recompositions and recreated only when an object it
 * captures reports a change, or when nothing has been stored yet.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import app.core2.E2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InspectionTopBarDestination implements kotlin.jvm.functions.Function4 {

    public final CalvaRiaActivity activity;
    public final NavController navController;

    public InspectionTopBarDestination(CalvaRiaActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        return i(scope, entry, composerArg, changedArg);
    }

    /**
     * The scope and back-stack entry are cast but not used further. The composer must be a
     * ComposerImpl, otherwise the cast throws ClassCastException.
     */
    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope animatedScope = (androidx.compose.animation.AnimatedContentScope) scope;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) entry;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(880598306);
        CalvaRiaActivity calvaRiaActivity = this.activity;
        boolean changed = composerImpl.i(calvaRiaActivity);
        Object rememberedValue = composerImpl.K();
        Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        // The finisher captures only the activity, so a change of NavController alone keeps the
        // old finisher.
        if (changed || rememberedValue == composerEmptySlot) {
            rememberedValue = new ActivityFinisher(calvaRiaActivity, 0);
            composerImpl.f0(rememberedValue);
        }
        Function0 finishAction = (Function0) rememberedValue;
        composerImpl.r(false);
        composerImpl.V(880600199);
        NavController navController = this.navController;
        // The non-short-circuit | runs both checks every time. With || a reported change of
        // navController would skip the activity check.
        boolean changed2 = composerImpl.i(navController) | composerImpl.i(calvaRiaActivity);
        Object rememberedValue2 = composerImpl.K();
        if (changed2 || rememberedValue2 == composerEmptySlot) {
            rememberedValue2 = new InspectionRouteNavigator(navController, calvaRiaActivity, 0);
            composerImpl.f0(rememberedValue2);
        }
        Function0 cameraAction = (Function0) rememberedValue2;
        composerImpl.r(false);
        // The finish action goes first and the camera action second. Both are Function0, so
        // swapping them would compile but exchange their roles.
        E2_2.a(finishAction, cameraAction, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
