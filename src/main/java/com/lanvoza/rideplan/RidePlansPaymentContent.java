/*
 * Supplies the composable body of the ride plan payment destination. On each invocation it reads
 * two values: the coupon selection result stored in this back stack entry's own saved state, and
 * the activity's current time plan. It then remembers four callbacks built from the entry, the nav
 * controller and the activity, and hands everything to the payment screen. The composer must be a
 * ComposerImpl for the cast to succeed.
 */
package com.lanvoza.rideplan;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.lanvoza.model.domain.TimePlan;

import entryactions.EntryAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import navcallbacks.NavCallback;

import viewmodel.ActivityAction;

public final class RidePlansPaymentContent implements Function4 {
    public final RidePlansPaymentActivity activity;
    public final NavController navController;

    public RidePlansPaymentContent(RidePlansPaymentActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composer, Object changed) {
        AnimatedContentScope animatedScope = (AnimatedContentScope) scope;
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // The result is read from this entry under "result_time_plan_discount", so it is null
        // until something stores a value there. A value of another type would fail the cast.
        RidePlansPaymentActivity.SelectCouponResult result = (RidePlansPaymentActivity.SelectCouponResult) entry
                .getSavedStateHandle().get("result_time_plan_discount");
        RidePlansPaymentActivity activity = this.activity;
        // Reads the time plan state's value during composition, so the screen gets whichever plan
        // is held at that moment.
        TimePlan selectedRentalPlan = (TimePlan) activity.timePlan.getValue();
        ComposerImpl composerImpl = (ComposerImpl) composer2;

        // Each callback is kept in the composition and only rebuilt when its captured value changes.
        composerImpl.startReplaceableGroup(352559899);
        // Each group remembers one callback keyed on what it captures: the entry here, the
        // controller next, then the activity twice. The key decides when the stored callback is
        // replaced.
        boolean entryChanged = composerImpl.changed(entry);
        Object entryActionValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (entryChanged || entryActionValue == empty) {
            entryActionValue = new EntryAction(entry, 8);
            composerImpl.updateRememberedValue(entryActionValue);
        }
        Function0 entryAction = (Function0) entryActionValue;
        composerImpl.endReplaceableGroup();

        composerImpl.startReplaceableGroup(352569972);
        NavController navController = this.navController;
        boolean navControllerChanged = composerImpl.changed(navController);
        Object navCallbackValue = composerImpl.rememberedValue();
        if (navControllerChanged || navCallbackValue == empty) {
            navCallbackValue = new NavCallback(navController, 1);
            composerImpl.updateRememberedValue(navCallbackValue);
        }
        Function2 navCallback = (Function2) navCallbackValue;
        composerImpl.endReplaceableGroup();

        // Both activity groups build an ActivityAction from the same activity but with different
        // second arguments. They are remembered in separate slots and passed as distinct
        // callbacks.
        composerImpl.startReplaceableGroup(352563851);
        boolean activityChanged = composerImpl.changed(activity);
        Object activityActionValue = composerImpl.rememberedValue();
        if (activityChanged || activityActionValue == empty) {
            activityActionValue = new ActivityAction(activity, 0);
            composerImpl.updateRememberedValue(activityActionValue);
        }
        Function0 activityAction = (Function0) activityActionValue;
        composerImpl.endReplaceableGroup();

        composerImpl.startReplaceableGroup(352582582);
        boolean activityChangedAgain = composerImpl.changed(activity);
        Object otherActivityActionValue = composerImpl.rememberedValue();
        if (activityChangedAgain || otherActivityActionValue == empty) {
            otherActivityActionValue = new ActivityAction(activity, 1);
            composerImpl.updateRememberedValue(otherActivityActionValue);
        }
        Function0 otherActivityAction = (Function0) otherActivityActionValue;
        composerImpl.endReplaceableGroup();

        // Runs on every invocation, so the screen is recomposed with the latest result and plan
        // while the remembered callbacks keep their identity.
        RidePlanPaymentScreensKt.PaymentScreen(null, selectedRentalPlan, result, entryAction, navCallback,
                activityAction, otherActivityAction, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
