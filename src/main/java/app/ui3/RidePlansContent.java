/*
 * Composable body for RidePlansPaymentActivity, with its behaviour chosen by kind. Kind 0 creates
 * a remembered NavHostController and builds a NavHost that starts at the ride_plans_payment route
 * taking arg_time_plan_id. Its graph comes from a remembered CallbackDispatcher. Any other kind
 * wraps a kind-0 instance in AppTheme.Theme.
 */
package app.ui3;

import app.callbacks4.CallbackDispatcher;

import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerImpl;

import app.core2.NavControllerFactory;
import app.core2.NavHost;

import app.theme.AppTheme;

import com.lanvoza.rideplan.RidePlansPaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdaFactory;

import navigation.NavHostController;
import navigation.Navigator;

public final class RidePlansContent implements Function2 {
    public final int kind;
    public final RidePlansPaymentActivity activity;

    public RidePlansContent(RidePlansPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer changed = (Composer) composerArg;
                ComposerImpl composer;
                // The second operand runs only when the low two bits of changed equal 2, so
                // composer is assigned only in that case. For example, changed 2 with a skipping
                // composer skips the whole body.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composer = (ComposerImpl) changed).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    NavHostController controller = NavControllerFactory.rememberNavController(new Navigator[0], changed);

                    ComposerImpl composerImpl = (ComposerImpl) changed;
                    // This group has to be closed by end(false) below before NavHost is called.
                    // Otherwise the remembered slot and the following calls would be read out of
                    // order.
                    composerImpl.startReplaceableGroup(-385595880);

                    // The navigation graph callback is rebuilt only when the activity or controller changes.
                    boolean invalid = composerImpl.changedInstance(activity) | composerImpl.changedInstance(controller);
                    // On first composition the slot holds ComposerEmpty.Empty, which also forces
                    // the callback to be created.
                    Object cached = composerImpl.rememberedValue();

                    if (invalid || cached == ComposerEmpty.Empty) {
                        cached = new CallbackDispatcher(4, activity, controller);
                        // The new callback is stored for the next recomposition. It is reused
                        // there as long as neither the activity nor the controller has changed.
                        composerImpl.updateRememberedValue(cached);
                    }
                    Function1 callback = (Function1) cached;
                    composerImpl.end(false);

                    NavHost.NavHost(controller, "ride_plans_payment/{arg_time_plan_id}", null, null, null, null, null, null, null, callback, composerImpl, 48, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Each call hands the theme a remembered kind-0 lambda, so the navigation setup
                // above is always drawn inside AppTheme.
                AppTheme.Theme(false, ComposableLambdaFactory.rememberComposableLambda(390740084, composer, new RidePlansContent(this.activity, 0)), composer, 48, 1);
                return Unit.INSTANCE;
            }
        }
    }
}
