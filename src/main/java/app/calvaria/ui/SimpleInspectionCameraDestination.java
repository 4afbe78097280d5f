package app.calvaria.ui;

import B0.l_2;
import B0.t_2;

import V2.G_2;

import app.theme.AppTheme;

import android.os.BaseBundle;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;

public final class SimpleInspectionCameraDestination implements pe.m_2 {

    public final G_2 navController;

    public SimpleInspectionCameraDestination(G_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        Z.h_2 animatedScope = (Z.h_2) scope;
        V2.m_2 navBackStackEntry = (V2.m_2) entry;
        B0.m_2 composer = (B0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // A missing arguments bundle and a missing arg_selected_take both end in
        // IllegalStateException.
        BaseBundle arguments = navBackStackEntry.a();
        String takeName = arguments != null ? arguments.getString("arg_selected_take") : null;
        if (takeName == null) {
            throw new IllegalStateException("Argument arg_selected_take is required");
        }
        // valueOf throws IllegalArgumentException for a name that matches no TAKE constant, so the
        // value must come from name(), as CalvaRiaNavBuilder builds it.
        UploadTourRentPhotoRequest.TAKE take = UploadTourRentPhotoRequest.TAKE.valueOf(takeName);
        if (take == null) {
            throw new IllegalStateException("Argument arg_selected_take is required");
        }
        t_2 composerImpl = (t_2) composer;
        composerImpl.V(880710906);
        boolean changed = composerImpl.g(navBackStackEntry);
        Object rememberedValue = composerImpl.K();
        G_2 navController = this.navController;
        // The lookup runs again only when navBackStackEntry changes or the slot holds l_2.a. Its
        // result is the owner that TakePhotoScreen binds its view model to.
        if (changed || rememberedValue == l_2.a) {
            rememberedValue = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(rememberedValue);
        }
        V2.m_2 navBackStackEntry2 = (V2.m_2) rememberedValue;
        composerImpl.r(false);
        AppTheme.Theme(true, J0.c_2.c(1122611312, composerImpl, new TakePhotoScreen(navBackStackEntry2, navController, take)), composerImpl, 54, 0);
        return Unit.a;
    }
}
