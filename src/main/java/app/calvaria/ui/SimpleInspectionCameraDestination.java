/*
 * Composes the simple inspection camera destination. It reads the selected take name from this
 * entry's arguments and converts it to an UploadTourRentPhotoRequest.TAKE. It then takes the
 * NavBackStackEntry that navController.f returns for the full inspection camera route pattern and
 * renders TakePhotoScreen inside AppTheme.Theme. Only the take and that other entry reach
 * TakePhotoScreen, and arg_stage from this route is not read here.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;

import app.theme.AppTheme;

import android.os.BaseBundle;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;

public final class SimpleInspectionCameraDestination implements kotlin.jvm.functions.Function4 {

    public final NavController navController;

    public SimpleInspectionCameraDestination(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        return i(scope, entry, composerArg, changedArg);
    }

    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope animatedScope = (androidx.compose.animation.AnimatedContentScope) scope;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) entry;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        BaseBundle arguments = navBackStackEntry.a();
        // A missing bundle and a missing key both give null and lead to the IllegalStateException
        // below, so this screen only works when reached through a route that carries
        // arg_selected_take.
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
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(880710906);
        boolean changed = composerImpl.g(navBackStackEntry);
        Object rememberedValue = composerImpl.K();
        NavController navController = this.navController;
        // The camera entry is fetched again only when this destination's entry reports a change or
        // the read-back value equals Companion.a.
        if (changed || rememberedValue == Companion.a) {
            rememberedValue = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(rememberedValue);
        }
        androidx.navigation.NavBackStackEntry navBackStackEntry2 = (androidx.navigation.NavBackStackEntry) rememberedValue;
        composerImpl.r(false);
        // TakePhotoScreen gets the camera route's entry rather than this destination's and uses it
        // as owner for its InspectionPhotoViewModel, the same owner InspectionConfirmDestination
        // passes.
        AppTheme.Theme(true, androidx.compose.runtime.internal.ComposableLambdaKt.c(1122611312, composerImpl, new TakePhotoScreen(navBackStackEntry2, navController, take)), composerImpl, 54, 0);
        return Unit.INSTANCE;
    }
}
