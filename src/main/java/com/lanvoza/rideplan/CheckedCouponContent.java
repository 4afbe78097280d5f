/*
 * Supplies the composable body of a coupon selection destination. Each time it is invoked with the
 * animation scope, back stack entry, composer and change flags, it reads the currently checked
 * coupon from the previous destination and shows the coupon select screen with it. Three
 * navigation callbacks built from the nav controller are remembered in the composition and passed
 * to that screen. The composer must be a ComposerImpl, since it is cast to one.
 */
package com.lanvoza.rideplan;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.lanvoza.components.CouponItemUiModel;

import coupons.CouponScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import navactions.NavAction;
import navactions.NavResultAction;

public final class CheckedCouponContent implements Function4 {
    public final NavController navController;

    public CheckedCouponContent(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composer, Object changed) {
        AnimatedContentScope animatedScope = (AnimatedContentScope) scope;
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        NavController navController = this.navController;
        // The checked coupon is stored in the previous back stack entry's saved state under
        // "checked_coupon". With no previous entry the screen gets null, and a value of another
        // type stored there would fail the cast.
        NavBackStackEntry parentEntry = navController.getPreviousBackStackEntry();
        SavedStateHandle parentHandle;
        CouponItemUiModel item;
        if (parentEntry != null && (parentHandle = parentEntry.getSavedStateHandle()) != null) {
            item = (CouponItemUiModel) parentHandle.get("checked_coupon");
        } else {
            item = null;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer2;

        // Each callback is kept in the composition and only rebuilt when the controller changes.
        composerImpl.startReplaceableGroup(352607850);
        // Remembered values are read by position, so these three groups must keep their order and
        // their start and end calls balanced. Moving one would hand it another group's stored
        // callback.
        boolean controllerChanged = composerImpl.changed(navController);
        Object firstActionValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Composer.Empty marks a slot being filled for the first time. The callback is therefore
        // created on the first composition and again whenever changed reports a different
        // controller.
        if (controllerChanged || firstActionValue == empty) {
            firstActionValue = new NavAction(navController, 17);
            composerImpl.updateRememberedValue(firstActionValue);
        }
        Function0 firstAction = (Function0) firstActionValue;
        composerImpl.endReplaceableGroup();

        composerImpl.startReplaceableGroup(352612405);
        boolean controllerChangedForResult = composerImpl.changed(navController);
        Object resultActionValue = composerImpl.rememberedValue();
        if (controllerChangedForResult || resultActionValue == empty) {
            resultActionValue = new NavResultAction(navController, 3);
            composerImpl.updateRememberedValue(resultActionValue);
        }
        Function1 resultAction = (Function1) resultActionValue;
        composerImpl.endReplaceableGroup();

        composerImpl.startReplaceableGroup(352625203);
        boolean controllerChangedAgain = composerImpl.changed(navController);
        Object secondActionValue = composerImpl.rememberedValue();
        if (controllerChangedAgain || secondActionValue == empty) {
            secondActionValue = new NavAction(navController, 18);
            composerImpl.updateRememberedValue(secondActionValue);
        }
        Function0 secondAction = (Function0) secondActionValue;
        composerImpl.endReplaceableGroup();

        // While the controller stays the same, the remembered callbacks keep the same identity
        // across recompositions, so the screen receives the same lambda objects each time.
        CouponScreens.CouponSelectScreen(item, null, firstAction, resultAction, secondAction, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
