/*
 * Draws the inspection_intro destination by passing two callbacks to ContentPairDisplay.show. One
 * finishes the activity with no result set, and the other builds the inspection_camera route from
 * the activity's stage and ids. Each callback is reused from K() unless an i check on its inputs
 * reports true or the value equals B0.l_2.a.
 */
package callbacks;

import B0.d0_2;
import B0.t_2;

import V2.G_2;

import app.core2.ContentPairDisplay;

import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pe.m_2;

public final class InspectionIntroContent implements m_2 {
    public final ReturnInspectionActivity activity;
    public final G_2 navController;

    public InspectionIntroContent(ReturnInspectionActivity returnInspectionActivity, G_2 navController) {
        this.activity = returnInspectionActivity;
        this.navController = navController;
    }

    @Override
    public final Object i(Object scope, Object backStackEntry, Object composer, Object changed) {
        // The scope, backStackEntry and changed arguments are not read.
        B0.m_2 composerValue = (B0.m_2) composer;
        t_2 composerImpl = (t_2) composerValue;
        composerImpl.V(720496098);
        ReturnInspectionActivity returnInspectionActivity = this.activity;
        boolean isDirty = composerImpl.i(returnInspectionActivity);
        Object finishActivityAction = composerImpl.K();
        d0_2 empty = B0.l_2.a;
        if (isDirty || finishActivityAction == empty) {
            // Mode 0 calls finish without calling setResult first.
            finishActivityAction = new FinishActivityAction(returnInspectionActivity, 0);
            composerImpl.f0(finishActivityAction);
        }
        Function0 onClose = (Function0) finishActivityAction;
        composerImpl.r(false);
        composerImpl.V(720498066);
        G_2 navController = this.navController;
        boolean dirty = composerImpl.i(navController) | composerImpl.i(returnInspectionActivity);
        Object navigateToInspectionAction = composerImpl.K();
        if (dirty || navigateToInspectionAction == empty) {
            // Mode 0 builds inspection_camera/<stage>/<rentId>/<vehicleId>/<reservationId>; it
            // depends on both navController and activity, so a change reported for either rebuilds
            // it.
            navigateToInspectionAction = new NavigateToInspectionAction(navController, returnInspectionActivity, 0);
            composerImpl.f0(navigateToInspectionAction);
        }
        Function0 onStart = (Function0) navigateToInspectionAction;
        composerImpl.r(false);
        ContentPairDisplay.show(onClose, onStart, composerImpl, 0);
        return Unit.a;
    }
}
