/*
 * Draws the inspection_confirm destination that InspectionNavGraph registers. It looks up the back
 * stack entry for the inspection_camera route pattern and obtains an InspectionPhotoViewModel with
 * that entry as owner. It then builds three callbacks and passes them, with the view model, to
 * ReturnTourContent. Each looked-up or built value follows one pattern: the value from K() is
 * reused unless a g or i check on its inputs reports true or the value equals B0.l_2.a, in which
 * case a new one is made and given to f0.
 */
package callbacks;

import B0.d0_2;
import B0.t_2;

import V2.G_2;

import app.home.NavigateCallback;

import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;

import androidx.lifecycle.o_2;
import androidx.lifecycle.q0_2;

import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pe.m_2;

public final class InspectionCameraRoute implements m_2 {
    public final G_2 navController;
    public final ReturnInspectionActivity activity;

    public InspectionCameraRoute(G_2 navController, ReturnInspectionActivity returnInspectionActivity) {
        this.navController = navController;
        this.activity = returnInspectionActivity;
    }

    @Override
    public final Object i(Object scope, Object backStackEntry, Object composer, Object changed) {
        V2.m_2 entry = (V2.m_2) backStackEntry;
        B0.m_2 composerValue = (B0.m_2) composer;
        t_2 composerImpl = (t_2) composerValue;
        composerImpl.V(720562255);
        boolean isDirty = composerImpl.g(entry);
        Object cameraEntry = composerImpl.K();
        d0_2 empty = B0.l_2.a;
        G_2 navController = this.navController;
        // The lookup is repeated when g(entry) reports true, so a different entry for this
        // destination gets its own lookup.
        if (isDirty || cameraEntry == empty) {
            // The view model is shared with the inspection camera destination.
            cameraEntry = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}/{arg_reservation_id}");
            composerImpl.f0(cameraEntry);
        }
        V2.m_2 parentEntry = (V2.m_2) cameraEntry;
        composerImpl.r(false);
        composerImpl.W(1890788296);
        bd.f_2 factory = o6_2.a(parentEntry, composerImpl);
        composerImpl.W(1729797275);
        // Entries that implement androidx.lifecycle.o_2 supply their own default creation extras;
        // all others fall back to Q2.a_2.b.
        Q2.c_2 creationExtras = parentEntry instanceof o_2 ? parentEntry.getDefaultViewModelCreationExtras() : Q2.a_2.b;
        q0_2 viewModel = u7_2.b(InspectionPhotoViewModel.class, parentEntry, factory, creationExtras, composerImpl);
        composerImpl.r(false);
        composerImpl.r(false);
        InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) viewModel;
        composerImpl.V(720573239);
        boolean isDirty2 = composerImpl.i(navController);
        Object navigateCallback = composerImpl.K();
        if (isDirty2 || navigateCallback == empty) {
            navigateCallback = new NavigateCallback(navController, 14);
            composerImpl.f0(navigateCallback);
        }
        Function0 onNavigate = (Function0) navigateCallback;
        composerImpl.r(false);
        composerImpl.V(720579020);
        boolean isDirty3 = composerImpl.i(navController);
        ReturnInspectionActivity activity = this.activity;
        boolean dirty = isDirty3 | composerImpl.i(activity);
        Object inspectionNavGraph = composerImpl.K();
        if (dirty || inspectionNavGraph == empty) {
            // The (navController, activity) constructor sets mode 1, so invoking this with a TAKE
            // builds simple_inspection_camera/<stage>/<take name> and passes it to G_2.m; a change
            // reported for either input rebuilds it.
            inspectionNavGraph = new InspectionNavGraph(navController, activity);
            composerImpl.f0(inspectionNavGraph);
        }
        Function1 onTakeSelected = (Function1) inspectionNavGraph;
        composerImpl.r(false);
        composerImpl.V(720585107);
        boolean isDirty4 = composerImpl.i(activity);
        Object finishActivityAction = composerImpl.K();
        if (isDirty4 || finishActivityAction == empty) {
            // Mode 1 sets result -1 before finishing, unlike the intro screen's mode 0, which
            // finishes without a result.
            finishActivityAction = new FinishActivityAction(activity, 1);
            composerImpl.f0(finishActivityAction);
        }
        Function0 onFinish = (Function0) finishActivityAction;
        composerImpl.r(false);
        ReturnTourComposablesKt.ReturnTourContent(inspectionPhotoViewModel, onNavigate, onTakeSelected, onFinish, composerImpl, 0);
        return Unit.a;
    }
}
