package app.calvaria.ui;

import B0.d0_2;
import B0.l_2;
import B0.t_2;

import V2.G_2;

import app.home.NavigateCallback;

import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Confirm step. It shows ReturnTourContent with a back action, a camera shortcut taking a TAKE,
 * and a done action that opens the map and finishes.
 */
public final class InspectionConfirmDestination implements pe.m_2 {
    public final G_2 navController;
    public final CalvaRiaActivity activity;

    public InspectionConfirmDestination(G_2 navController, CalvaRiaActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        Z.h_2 animatedScope = (Z.h_2) scope;
        V2.m_2 navBackStackEntry = (V2.m_2) entry;
        B0.m_2 composer = (B0.m_2) composerArg;
        ((Number) changedArg).intValue();
        t_2 composerImpl = (t_2) composer;
        composerImpl.V(880652154);
        boolean changed = composerImpl.g(navBackStackEntry);
        Object rememberedValue = composerImpl.K();
        d0_2 composerEmptySlot = l_2.a;
        G_2 navController = this.navController;
        if (changed || rememberedValue == composerEmptySlot) {
            // Looks up the inspection_camera route instead of using navBackStackEntry, so this
            // screen and SimpleInspectionCameraDestination resolve InspectionPhotoViewModel
            // against the same route. It is resolved again only when navBackStackEntry changes or
            // the slot holds l_2.a.
            rememberedValue = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(rememberedValue);
        }
        V2.m_2 navBackStackEntry2 = (V2.m_2) rememberedValue;
        composerImpl.r(false);
        // Each W or V call below is closed by one r(false). The two W calls need both r(false)
        // lines that follow them.
        composerImpl.W(1890788296);
        bd.f_2 provide = o6_2.a(navBackStackEntry2, composerImpl);
        composerImpl.W(1729797275);
        Q2.c_2 defaultViewModelCreationExtras = navBackStackEntry2 instanceof HasDefaultViewModelProviderFactory ? navBackStackEntry2.getDefaultViewModelCreationExtras() : Q2.a_2.b;
        ViewModel createViewModel = u7_2.b(InspectionPhotoViewModel.class, navBackStackEntry2, provide, defaultViewModelCreationExtras, composerImpl);
        composerImpl.r(false);
        composerImpl.r(false);
        InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) createViewModel;
        composerImpl.V(880662487);
        boolean changed2 = composerImpl.i(navController);
        Object rememberedValue2 = composerImpl.K();
        if (changed2 || rememberedValue2 == composerEmptySlot) {
            rememberedValue2 = new NavigateCallback(navController, 13);
            composerImpl.f0(rememberedValue2);
        }
        Function0 backAction = (Function0) rememberedValue2;
        composerImpl.r(false);
        composerImpl.V(880668268);
        boolean changed3 = composerImpl.i(navController);
        CalvaRiaActivity calvaRiaActivity = this.activity;
        // Both i() calls always run because of `|`. A change to either navController or the
        // activity replaces takeAction.
        boolean changed4 = changed3 | composerImpl.i(calvaRiaActivity);
        Object rememberedValue3 = composerImpl.K();
        if (changed4 || rememberedValue3 == composerEmptySlot) {
            // This argument order gives kind 1, which navigates to simple_inspection_camera for
            // the TAKE it receives. Swapping the arguments would give the graph builder instead.
            rememberedValue3 = new CalvaRiaNavBuilder(navController, calvaRiaActivity);
            composerImpl.f0(rememberedValue3);
        }
        Function1 takeAction = (Function1) rememberedValue3;
        composerImpl.r(false);
        composerImpl.V(880674581);
        boolean changed5 = composerImpl.i(calvaRiaActivity);
        Object rememberedValue4 = composerImpl.K();
        if (changed5 || rememberedValue4 == composerEmptySlot) {
            // Kind 1 opens the map on its car tab before finishing.
            rememberedValue4 = new ActivityFinisher(calvaRiaActivity, 1);
            composerImpl.f0(rememberedValue4);
        }
        Function0 doneAction = (Function0) rememberedValue4;
        composerImpl.r(false);
        ReturnTourComposablesKt.ReturnTourContent(inspectionPhotoViewModel, backAction, takeAction, doneAction, composerImpl, 0);
        return Unit.a;
    }
}
