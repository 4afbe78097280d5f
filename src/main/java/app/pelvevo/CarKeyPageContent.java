package app.pelvevo;

import android.content.Context;

import app.theme.AppTheme;
import app.ui.components.SwitchLambda;

import app.core2.W2_2;
import app.core2.X2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Index 0 hosts navigation starting at "car_keypage"; any other index wraps an index-0 instance in
 * AppTheme.Theme.
 */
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
                B0.m_2 composer = (B0.m_2) obj;
                int intValue = ((Number) obj2).intValue();
                B0.t_2 composerImpl;
                if ((intValue & 3) == 2 && (composerImpl = (B0.t_2) composer).z()) {
                    composerImpl.P();
                } else {
                    V2.G_2 navController = W2_2.b(new V2.T_2[0], composer);
                    B0.t_2 composerImpl2 = (B0.t_2) composer;
                    composerImpl2.V(-102130726);
                    SharedPanelView sharedPanelView = this.panelView;
                    boolean changed = composerImpl2.i(sharedPanelView);
                    Context context = this.context;
                    // The bitwise | makes i() run for both values, so a change in either rebuilds
                    // the SwitchLambda.
                    boolean changed2 = changed | composerImpl2.i(context);
                    Object rememberedValue = composerImpl2.K();
                    // Otherwise the Function1 stored in K() is reused, so X2_2.b gets the same
                    // instance across calls.
                    if (changed2 || rememberedValue == B0.l_2.a) {
                        rememberedValue = new SwitchLambda(27, sharedPanelView, context);
                        composerImpl2.f0(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    composerImpl2.r(false);
                    X2_2.b(navController, "car_keypage", null, null, null, null, null, null, null, function1, composerImpl2, 48, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                B0.m_2 composer2 = (B0.m_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                B0.t_2 composerImpl3;
                if ((intValue2 & 3) == 2 && (composerImpl3 = (B0.t_2) composer2).z()) {
                    composerImpl3.P();
                } else {
                    // A new index-0 instance is built each time this branch runs.
                    AppTheme.Theme(false, J0.c_2.c(1908957546, composer2, new CarKeyPageContent(this.panelView, this.context, 0)), composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
