package app.receipt;

import android.os.BaseBundle;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.theme.AppTheme;

import kotlin.Unit;

public final class SelectedTakeContent implements pe.m_2 {
    public final V2.G_2 navController;

    public SelectedTakeContent(V2.G_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object i(Object o, Object o1, Object o2, Object o3) {
        V2.m_2 entry = (V2.m_2) o1;
        B0.m_2 composer = (B0.m_2) o2;
        BaseBundle arguments = entry.a();
        String selectedTake = arguments != null ? arguments.getString("arg_selected_take") : null;
        if (selectedTake == null) {
            throw new IllegalStateException("Argument arg_selected_take is required".toString());
        }
        // The argument must be the exact name of a TAKE constant. Any other string makes valueOf
        // throw IllegalArgumentException.
        UploadTourRentPhotoRequest.TAKE take = UploadTourRentPhotoRequest.TAKE.valueOf(selectedTake);
        if (take == null) {
            throw new IllegalStateException("Argument arg_selected_take is required".toString());
        }
        B0.t_2 composerImpl = (B0.t_2) composer;
        composerImpl.V(1299416452);
        boolean changed = composerImpl.g(entry);
        Object cached = composerImpl.K();
        V2.G_2 navController = this.navController;
        if (changed || cached == B0.l_2.a) {
            // The camera entry is looked up so the photo screen reuses its view model. The lookup
            // is repeated only when this destination's entry changes.
            cached = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(cached);
        }
        V2.m_2 cameraEntry = (V2.m_2) cached;
        composerImpl.r(false);
        AppTheme.Theme(true, J0.c_2.c(1354196939, composerImpl, new TakePhotoContent(cameraEntry, navController, take)), composerImpl, 54, 0);
        return Unit.a;
    }
}
