package app.calvaria.ui;

import B0.d0_2;
import B0.l_2;
import B0.t_2;

import V2.G_2;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import app.core2.E2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Destination for "inspection_intro". It wires a close action and a forward action into E2_2.a, in
 * that order.
 */
public final class InspectionTopBarDestination implements pe.m_2 {

    public final CalvaRiaActivity activity;
    public final G_2 navController;

    public InspectionTopBarDestination(CalvaRiaActivity activity, G_2 navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        Z.h_2 animatedScope = (Z.h_2) scope;
        V2.m_2 navBackStackEntry = (V2.m_2) entry;
        B0.m_2 composer = (B0.m_2) composerArg;
        ((Number) changedArg).intValue();
        t_2 composerImpl = (t_2) composer;
        composerImpl.V(880598306);
        CalvaRiaActivity calvaRiaActivity = this.activity;
        boolean changed = composerImpl.i(calvaRiaActivity);
        Object rememberedValue = composerImpl.K();
        d0_2 composerEmptySlot = l_2.a;
        // finishAction depends only on the activity, so only a changed activity replaces it.
        if (changed || rememberedValue == composerEmptySlot) {
            rememberedValue = new ActivityFinisher(calvaRiaActivity, 0);
            composerImpl.f0(rememberedValue);
        }
        Function0 finishAction = (Function0) rememberedValue;
        composerImpl.r(false);
        composerImpl.V(880600199);
        G_2 navController = this.navController;
        // `|` rather than `||` makes both i() calls run every time. Keep it, so the number of
        // calls never depends on the first result. The navigator is rebuilt if either key changed.
        boolean changed2 = composerImpl.i(navController) | composerImpl.i(calvaRiaActivity);
        Object rememberedValue2 = composerImpl.K();
        if (changed2 || rememberedValue2 == composerEmptySlot) {
            // Kind 0 sends the forward action to inspection_camera.
            rememberedValue2 = new InspectionRouteNavigator(navController, calvaRiaActivity, 0);
            composerImpl.f0(rememberedValue2);
        }
        Function0 cameraAction = (Function0) rememberedValue2;
        composerImpl.r(false);
        E2_2.a(finishAction, cameraAction, composerImpl, 0);
        return Unit.a;
    }
}
