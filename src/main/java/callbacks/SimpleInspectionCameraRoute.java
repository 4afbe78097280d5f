/*
 * Draws the simple_inspection_camera destination. It reads arg_selected_take from the entry's
 * argument bundle and turns it into a TAKE with valueOf. It then looks up the inspection_camera
 * entry and shows a SelectedTakeContent for the entry and take inside AppTheme.Theme.
 */
package callbacks;

import B0.t_2;

import V2.G_2;

import app.theme.AppTheme;

import android.os.BaseBundle;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import kotlin.Unit;

import pe.m_2;

public final class SimpleInspectionCameraRoute implements m_2 {
    public final G_2 navController;

    public SimpleInspectionCameraRoute(G_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object i(Object scope, Object backStackEntry, Object composer, Object changed) {
        V2.m_2 entry = (V2.m_2) backStackEntry;
        B0.m_2 composerValue = (B0.m_2) composer;
        // A missing bundle or a missing arg_selected_take string ends in the IllegalStateException
        // at the end; a string that names no TAKE constant makes valueOf throw
        // IllegalArgumentException instead.
        BaseBundle arguments = entry.a();
        if (arguments != null) {
            String str = arguments.getString("arg_selected_take");
            if (str != null) {
                UploadTourRentPhotoRequest.TAKE take = UploadTourRentPhotoRequest.TAKE.valueOf(str);
                if (take != null) {
                    t_2 composerImpl = (t_2) composerValue;
                    composerImpl.V(720614415);
                    boolean isDirty = composerImpl.g(entry);
                    Object cameraEntry = composerImpl.K();
                    G_2 navController = this.navController;
                    // The lookup is repeated when g(entry) reports true, so a new entry for this
                    // destination gets its own lookup.
                    if (isDirty || cameraEntry == B0.l_2.a) {
                        // The view model is shared with the inspection camera destination.
                        cameraEntry = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}/{arg_reservation_id}");
                        composerImpl.f0(cameraEntry);
                    }
                    V2.m_2 parentEntry = (V2.m_2) cameraEntry;
                    composerImpl.r(false);
                    // Passing the inspection_camera entry, not this one, is what gives
                    // SelectedTakeContent its view model owner.
                    AppTheme.Theme(true, J0.c_2.c(-748148124, composerImpl, new SelectedTakeContent(parentEntry, navController, take)), composerImpl, 54, 0);
                    return Unit.a;
                }
            }
        }
        throw new IllegalStateException("Argument arg_selected_take is required");
    }
}
