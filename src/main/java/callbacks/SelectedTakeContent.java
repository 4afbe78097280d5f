/*
 * Draws the photo screen for one selected TAKE. The InspectionPhotoViewModel is obtained with the
 * entry given at construction as its owner. SimpleInspectionCameraRoute sets that entry to the
 * inspection_camera entry, so this screen uses the same view model owner as the confirm screen.
 * The view model, a NavigateCallback built with 15 and the take are then passed to
 * TourRentPhotoContent.
 */
package callbacks;

import B0.t_2;

import V2.G_2;
import V2.m_2;

import app.home.NavigateCallback;

import app.photo.InspectionPhotoViewModel;
import app.photo.TourRentPhotoScreens;

import androidx.lifecycle.o_2;
import androidx.lifecycle.q0_2;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectedTakeContent implements Function2 {
    public final m_2 backStackEntry;
    public final G_2 navController;
    public final UploadTourRentPhotoRequest.TAKE take;

    public SelectedTakeContent(m_2 navBackStackEntry, G_2 navController, UploadTourRentPhotoRequest.TAKE take) {
        this.backStackEntry = navBackStackEntry;
        this.navController = navController;
        this.take = take;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        B0.m_2 composerValue = (B0.m_2) composer;
        t_2 composerImpl;
        // When the low two bits of changed equal 2 and z() reports true, only P() runs and the
        // view model is not fetched.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (t_2) composerValue).z()) {
            composerImpl.P();
        } else {
            t_2 composerImpl1 = (t_2) composerValue;
            composerImpl1.W(1890788296);
            m_2 entry = this.backStackEntry;
            bd.f_2 factory = o6_2.a(entry, composerImpl1);
            composerImpl1.W(1729797275);
            // Entries that implement androidx.lifecycle.o_2 supply their own default creation
            // extras; all others fall back to Q2.a_2.b.
            Q2.c_2 creationExtras = entry instanceof o_2 ? entry.getDefaultViewModelCreationExtras() : Q2.a_2.b;
            q0_2 viewModel = u7_2.b(InspectionPhotoViewModel.class, entry, factory, creationExtras, composerImpl1);
            composerImpl1.r(false);
            composerImpl1.r(false);
            InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) viewModel;
            composerImpl1.V(-638375787);
            G_2 navController = this.navController;
            boolean isDirty = composerImpl1.i(navController);
            Object navigateCallback = composerImpl1.K();
            // Rebuilt only when i(navController) reports true or the value equals B0.l_2.a.
            if (isDirty || navigateCallback == B0.l_2.a) {
                navigateCallback = new NavigateCallback(navController, 15);
                composerImpl1.f0(navigateCallback);
            }
            Function0 onNavigate = (Function0) navigateCallback;
            composerImpl1.r(false);
            TourRentPhotoScreens.TourRentPhotoContent(inspectionPhotoViewModel, onNavigate, this.take, composerImpl1, 0);
        }
        return Unit.a;
    }
}
