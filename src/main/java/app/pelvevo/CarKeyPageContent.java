/*
 * Composable body for the car key page, chosen by index. Any index other than 0 applies
 * AppTheme.Theme around a new index-0 instance that shares the same panel view and context. Index
 * 0 hosts navigation at the route car_keypage, with the graph built by a SwitchLambda that holds
 * the panel view and the context.
 */
package app.pelvevo;

import android.content.Context;

import app.theme.AppTheme;
import app.ui.components.SwitchLambda;

import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarKeyPageContent implements Function2 {

    public final int index;
    public final SharedPanelView panelView;
    public final Context context;

    public CarKeyPageContent(SharedPanelView sharedPanelView, Context context, int i) {
        this.index = i;
        this.panelView = sharedPanelView;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl;
                // When the low two bits of the change flags equal 2 and z() returns true, only P()
                // runs and nothing else in the body is emitted.
                if ((intValue & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).z()) {
                    composerImpl.P();
                } else {
                    // The NavController comes from NavHostControllerKt.b with an empty navigator
                    // array.
                    androidx.navigation.NavController navController = NavHostControllerKt.b(new androidx.navigation.Navigator[0], composer);
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                    composerImpl2.V(-102130726);
                    SharedPanelView sharedPanelView = this.panelView;
                    boolean changed = composerImpl2.i(sharedPanelView);
                    Context context = this.context;
                    boolean changed2 = changed | composerImpl2.i(context);
                    Object rememberedValue = composerImpl2.K();
                    // A new SwitchLambda is made only when either i(...) check returns true or the
                    // stored value equals Composer.Companion.a; otherwise the stored instance is
                    // reused on every call.
                    if (changed2 || rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new SwitchLambda(27, sharedPanelView, context);
                        composerImpl2.f0(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    composerImpl2.r(false);
                    NavHostKt.b(navController, "car_keypage", null, null, null, null, null, null, null, function1, composerImpl2, 48, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl3;
                if ((intValue2 & 3) == 2 && (composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer2).z()) {
                    composerImpl3.P();
                } else {
                    // The inner lambda is always built with index 0, so this branch wraps the page
                    // once and never nests itself.
                    AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(1908957546, composer2, new CarKeyPageContent(this.panelView, this.context, 0)), composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
