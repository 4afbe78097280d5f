/*
 * Draws the photo upload screen by passing null and two callbacks to PhotoUploadScreen. The first
 * callback is a NavigateCallback built with 16. The second is a NavigateToInspectionAction in mode
 * 1, which builds the inspection_confirm route from the activity's stage and ids. Each callback is
 * reused from K() unless an i check on its inputs reports true or the value equals B0.l_2.a.
 */
package callbacks;

import B0.d0_2;
import B0.m_2;
import B0.t_2;

import V2.G_2;

import app.home.NavigateCallback;

import app.photo.PhotoUploadComposables;

import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InspectionTakesContent implements Function2 {
    public final G_2 navController;
    public final ReturnInspectionActivity activity;

    public InspectionTakesContent(G_2 navController, ReturnInspectionActivity returnInspectionActivity) {
        this.navController = navController;
        this.activity = returnInspectionActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composerValue = (m_2) composer;
        t_2 composerImpl;
        // When the low two bits of changed equal 2 and z() reports true, only P() runs and no
        // callback or screen is built; for example, with changed = 6, 6 & 3 is 2, so the z()
        // result decides.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (t_2) composerValue).z()) {
            composerImpl.P();
        } else {
            t_2 composerImpl1 = (t_2) composerValue;
            composerImpl1.V(-638473579);
            G_2 navController = this.navController;
            boolean isDirty = composerImpl1.i(navController);
            Object navigateCallback = composerImpl1.K();
            d0_2 empty = B0.l_2.a;
            if (isDirty || navigateCallback == empty) {
                navigateCallback = new NavigateCallback(navController, 16);
                composerImpl1.f0(navigateCallback);
            }
            Function0 onNavigate = (Function0) navigateCallback;
            composerImpl1.r(false);
            composerImpl1.V(-638470822);
            boolean isDirty2 = composerImpl1.i(navController);
            ReturnInspectionActivity activity = this.activity;
            boolean dirty = isDirty2 | composerImpl1.i(activity);
            Object navigateToInspectionAction = composerImpl1.K();
            if (dirty || navigateToInspectionAction == empty) {
                // Rebuilt when a change is reported for either navController or activity, since
                // the route it builds reads the activity's stage and ids.
                navigateToInspectionAction = new NavigateToInspectionAction(navController, activity, 1);
                composerImpl1.f0(navigateToInspectionAction);
            }
            Function0 onConfirm = (Function0) navigateToInspectionAction;
            composerImpl1.r(false);
            PhotoUploadComposables.PhotoUploadScreen(null, onNavigate, onConfirm, composerImpl1, 0);
        }
        return Unit.a;
    }
}
