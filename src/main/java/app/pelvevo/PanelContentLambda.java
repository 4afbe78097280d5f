/*
 * Navigation destination content for the key page, called with an animation scope, a back-stack
 * entry, a composer and change flags. It gets an activity result launcher from N4.a by passing
 * PaymentInfo(7) and an ActionDispatcher bound to the panel view. It then renders
 * PelveVoComposables.PelveVoContent with the panel's presenter, its expendScreen flag and a
 * SwitchLambda that holds the context and that launcher.
 */
package app.pelvevo;

import android.content.Context;

import app.callbacks.ActionDispatcher;
import app.panel.PanelSharedPresenter;
import app.payment.info.PaymentInfo;
import app.ui.components.SwitchLambda;

import app.core2.N4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PanelContentLambda implements kotlin.jvm.functions.Function4 {

    public final SharedPanelView panelView;
    public final Context context;

    public PanelContentLambda(SharedPanelView sharedPanelView, Context context) {
        this.panelView = sharedPanelView;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.AnimatedContentScope animatedScope = (androidx.compose.animation.AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) obj2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        ((Number) obj4).intValue();
        PaymentInfo carKeyInfo = new PaymentInfo(7);
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.V(1518006619);
        SharedPanelView host = this.panelView;
        boolean changed = composerImpl.i(host);
        Object rememberedValue = composerImpl.K();
        Object composerEmpty = androidx.compose.runtime.Composer.Companion.getEmpty();
        // The ActionDispatcher is rebuilt only when i(host) returns true or nothing is stored yet,
        // so for one panel view the launcher keeps the same callback across recompositions.
        if (changed || rememberedValue == composerEmpty) {
            rememberedValue = new ActionDispatcher(host, 19);
            composerImpl.f0(rememberedValue);
        }
        Function1 onUpdateState = (Function1) rememberedValue;
        composerImpl.r(false);
        androidx.activity.compose.ManagedActivityResultLauncher remember = N4.a(carKeyInfo, onUpdateState, composerImpl, 0);
        boolean z = host.expendScreen;
        PanelSharedPresenter panelSharedPresenter = host.getPanelSharedPresenter();
        composerImpl.V(1518022168);
        Context context = this.context;
        // The launcher is part of the key because the SwitchLambda holds it; a new launcher
        // replaces the lambda rather than leaving it tied to the old launcher.
        boolean changed2 = composerImpl.i(context) | composerImpl.i(remember);
        Object rememberedValue2 = composerImpl.K();
        if (changed2 || rememberedValue2 == composerEmpty) {
            rememberedValue2 = new SwitchLambda(28, context, remember);
            composerImpl.f0(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        composerImpl.r(false);
        PelveVoComposables.PelveVoContent(null, panelSharedPresenter, z, function1, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
