/*
 * Renders the destination for a single selected photo take. It reads `arg_selected_take` from the
 * entry's arguments and turns it into a `TAKE` constant. It then finds the camera route's back
 * stack entry and hands that entry, the controller and the take to `TakePhotoContent` inside
 * `AppTheme`.
 */
package app.receipt;

import android.os.BaseBundle;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.theme.AppTheme;

import kotlin.Unit;

public final class SelectedTakeContent implements kotlin.jvm.functions.Function4 {
    public final androidx.navigation.NavController navController;

    public SelectedTakeContent(androidx.navigation.NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        return i(o, o1, o2, o3);
    }

    public final Object i(Object o, Object o1, Object o2, Object o3) {
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) o1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
        BaseBundle arguments = entry.a();
        String selectedTake = arguments != null ? arguments.getString("arg_selected_take") : null;
        // A missing bundle or key throws `IllegalStateException` before the name is parsed.
        if (selectedTake == null) {
            throw new IllegalStateException("Argument arg_selected_take is required".toString());
        }
        // `valueOf` needs the exact constant name and throws `IllegalArgumentException` for any
        // unknown name.
        UploadTourRentPhotoRequest.TAKE take = UploadTourRentPhotoRequest.TAKE.valueOf(selectedTake);
        if (take == null) {
            throw new IllegalStateException("Argument arg_selected_take is required".toString());
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.V(1299416452);
        boolean changed = composerImpl.g(entry);
        Object cached = composerImpl.K();
        androidx.navigation.NavController navController = this.navController;
        if (changed || cached == androidx.compose.runtime.Composer.Companion.a) {
            // The camera entry is looked up again only when this route's entry changes or nothing
            // is stored yet. It is the same owner `InspectionCameraRouteContent` uses, so both
            // screens work on one view model.
            cached = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(cached);
        }
        androidx.navigation.NavBackStackEntry cameraEntry = (androidx.navigation.NavBackStackEntry) cached;
        composerImpl.r(false);
        // `TakePhotoContent` receives the camera entry, not this route's entry, as the view model
        // owner.
        AppTheme.Theme(true, androidx.compose.runtime.internal.ComposableLambdaKt.c(1354196939, composerImpl, new TakePhotoContent(cameraEntry, navController, take)), composerImpl, 54, 0);
        return Unit.INSTANCE;
    }
}
