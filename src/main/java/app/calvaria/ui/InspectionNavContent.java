/*
 * Composable content for CalvaRiaActivity that sets up inspection navigation: it takes a
 * NavController from NavHostControllerKt.b, keeps four transition functions and a graph builder
 * across passes, and hands them, with the strings inspection_intro and car_inspection_graph, to
 * NavHostKt.b. Each transition function is built only when its slot holds the empty marker. The
 * graph builder is also rebuilt whenever either composerImpl.i check reports true.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;
import androidx.navigation.Navigator;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import app.lambda.IndexedFunction;

import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.di.s_2;

public final class InspectionNavContent implements Function2 {
    public final CalvaRiaActivity activity;

    public InspectionNavContent(CalvaRiaActivity calvaRiaActivity) {
        this.activity = calvaRiaActivity;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ComposerImpl skippingComposer;
        // The low two bits of changed decide the skip path: changed = 6 gives 6 & 3 = 2, and if
        // z() then also reports true, only P() runs and nothing below is built or passed on.
        if ((((Number) changed).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).z()) {
            skippingComposer.P();
        } else {
            NavController rememberNavController = NavHostControllerKt.b(new Navigator[0], composer);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Transition callbacks are created once and remembered.
            composerImpl.V(-317665700);
            Object enterTransition = composerImpl.K();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (enterTransition == empty) {
                // The four IndexedFunction indexes, 9, 13, 14 and 15, are distinct, and the
                // functions reach NavHostKt.b in that same order.
                enterTransition = new IndexedFunction(9);
                composerImpl.f0(enterTransition);
            }
            Function1 function1 = (Function1) enterTransition;
            Object exitTransition = s_2.h(composerImpl, false, -317660259);
            if (exitTransition == empty) {
                exitTransition = new IndexedFunction(13);
                composerImpl.f0(exitTransition);
            }
            Function1 function12 = (Function1) exitTransition;
            Object popEnterTransition = s_2.h(composerImpl, false, -317654662);
            if (popEnterTransition == empty) {
                popEnterTransition = new IndexedFunction(14);
                composerImpl.f0(popEnterTransition);
            }
            Function1 function13 = (Function1) popEnterTransition;
            Object popExitTransition = s_2.h(composerImpl, false, -317649189);
            if (popExitTransition == empty) {
                popExitTransition = new IndexedFunction(15);
                composerImpl.f0(popExitTransition);
            }
            Function1 function14 = (Function1) popExitTransition;
            composerImpl.r(false);
            composerImpl.V(-317640306);
            CalvaRiaActivity calvaRiaActivity = this.activity;
            // The non-short-circuit | makes both i() checks run on every pass, so the second is
            // not skipped when the first returns true.
            boolean zChanged2 = composerImpl.i(calvaRiaActivity) | composerImpl.i(rememberNavController);
            Object objRememberedValue2 = composerImpl.K();
            // A new InspectionGraphBuilder holding this activity and controller replaces the
            // stored one when either check is true or nothing is stored yet; otherwise the stored
            // builder is reused.
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new InspectionGraphBuilder(calvaRiaActivity, rememberNavController);
                composerImpl.f0(objRememberedValue2);
            }
            Function1 graphBuilder = (Function1) objRememberedValue2;
            composerImpl.r(false);
            NavHostKt.b(rememberNavController, "inspection_intro", null, null, "car_inspection_graph", function1, function12,
                    function13, function14, graphBuilder, composerImpl, 115040304, 12);
        }
        return Unit.INSTANCE;
    }
}
