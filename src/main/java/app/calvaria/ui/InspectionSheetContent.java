package app.calvaria.ui;

import B0.d0_2;
import B0.l_2;
import B0.m_2;
import B0.t_2;

import V2.G_2;

import app.home.NavigateCallback;

import app.photo.PhotoUploadComposables;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Builds a back action and a forward action to inspection_confirm and hands both to
 * PhotoUploadScreen, with null as the first argument.
 */
public final class InspectionSheetContent implements Function2 {
    public final G_2 navController;
    public final CalvaRiaActivity activity;

    public InspectionSheetContent(G_2 navController, CalvaRiaActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        m_2 composer = (m_2) composerArg;
        // With changedArg & 3 == 2 and z() true, only P() runs and neither action is rebuilt.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((t_2) composer).z()) {
            t_2 composerImpl = (t_2) composer;
            composerImpl.V(1726630485);
            G_2 navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object rememberedValue = composerImpl.K();
            d0_2 composerEmptySlot = l_2.a;
            if (changed || rememberedValue == composerEmptySlot) {
                rememberedValue = new NavigateCallback(navController, 12);
                composerImpl.f0(rememberedValue);
            }
            Function0 backAction = (Function0) rememberedValue;
            composerImpl.r(false);
            composerImpl.V(1726633159);
            boolean changed2 = composerImpl.i(navController);
            CalvaRiaActivity calvaRiaActivity = this.activity;
            // The non-short-circuit `|` keeps both i() calls running on every pass. The navigator
            // is rebuilt when either navController or the activity changed.
            boolean changed3 = changed2 | composerImpl.i(calvaRiaActivity);
            Object rememberedValue2 = composerImpl.K();
            if (changed3 || rememberedValue2 == composerEmptySlot) {
                // Kind 1 targets inspection_confirm.
                rememberedValue2 = new InspectionRouteNavigator(navController, calvaRiaActivity, 1);
                composerImpl.f0(rememberedValue2);
            }
            composerImpl.r(false);
            PhotoUploadComposables.PhotoUploadScreen(null, backAction, (Function0) rememberedValue2, composerImpl, 0);
        } else {
            ((t_2) composer).P();
        }
        return Unit.a;
    }
}
