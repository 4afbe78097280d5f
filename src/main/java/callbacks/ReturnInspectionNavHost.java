/*
 * Draws the return inspection navigation host. It obtains navController from W2_2.b and builds
 * four SharedLambda functions (21, 27, 28 and 29) plus an InspectionNavGraph in mode 0. It then
 * passes these, with the inspection_intro and car_inspection_graph strings, to X2_2.b. The four
 * SharedLambda values are made only when the value read equals B0.l_2.a, with no input check, so
 * they are made once. The graph builder is remade whenever a change is reported for activity or
 * navController.
 */
package callbacks;

import B0.d0_2;
import B0.m_2;
import B0.t_2;

import V2.G_2;
import V2.T_2;

import app.di.Utils;

import map.SharedLambda;

import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import app.core2.W2_2;
import app.core2.X2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReturnInspectionNavHost implements Function2 {
    public final ReturnInspectionActivity activity;

    public ReturnInspectionNavHost(ReturnInspectionActivity returnInspectionActivity) {
        this.activity = returnInspectionActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composerValue = (m_2) composer;
        t_2 composerImpl;
        // When the low two bits of changed equal 2 and z() reports true, only P() runs and no host
        // is built.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (t_2) composerValue).z()) {
            composerImpl.P();
        } else {
            // A fresh, empty T_2 array is passed on every run.
            G_2 navController = W2_2.b(new T_2[0], composerValue);
            t_2 composerImpl1 = (t_2) composerValue;
            composerImpl1.V(-1785784548);
            Object remembered = composerImpl1.K();
            d0_2 empty = B0.l_2.a;
            if (remembered == empty) {
                remembered = new SharedLambda(21);
                composerImpl1.f0(remembered);
            }
            Function1 function = (Function1) remembered;
            Object remembered1 = Utils.configureAndGet(composerImpl1, false, -1785779107);
            if (remembered1 == empty) {
                remembered1 = new SharedLambda(27);
                composerImpl1.f0(remembered1);
            }
            Function1 function1 = (Function1) remembered1;
            Object remembered2 = Utils.configureAndGet(composerImpl1, false, -1785773510);
            if (remembered2 == empty) {
                remembered2 = new SharedLambda(28);
                composerImpl1.f0(remembered2);
            }
            Function1 function2 = (Function1) remembered2;
            Object remembered3 = Utils.configureAndGet(composerImpl1, false, -1785768037);
            if (remembered3 == empty) {
                remembered3 = new SharedLambda(29);
                composerImpl1.f0(remembered3);
            }
            Function1 function3 = (Function1) remembered3;
            composerImpl1.r(false);
            composerImpl1.V(-1785758955);
            ReturnInspectionActivity activity = this.activity;
            boolean dirty = composerImpl1.i(activity) | composerImpl1.i(navController);
            Object inspectionNavGraph = composerImpl1.K();
            if (dirty || inspectionNavGraph == empty) {
                // The (activity, navController) constructor gives mode 0, whose invoke registers
                // the intro, camera, confirm and simple camera destinations.
                inspectionNavGraph = new InspectionNavGraph(activity, navController);
                composerImpl1.f0(inspectionNavGraph);
            }
            Function1 graphBuilder = (Function1) inspectionNavGraph;
            composerImpl1.r(false);
            // inspection_intro matches the first route that InspectionNavGraph registers, and the
            // graph builder is the last function passed.
            X2_2.b(navController, "inspection_intro", null, null, "car_inspection_graph", function, function1, function2,
                    function3, graphBuilder, composerImpl1, 115040304, 12);
        }
        return Unit.a;
    }
}
