/*
 * Four-argument function for the terms screens; the variant is chosen at construction. Variant 0
 * gathers the view model and four callbacks and passes them to TermsScreenKt.termsScreen. Any
 * other variant reads a "termsUrl" argument from the back-stack entry, works out whether the flow
 * is ONE_SHOT and calls TermsWebContentKt.termsWebContent. Each callback is fetched through K()
 * and rebuilt only when its i(...) check returns true or K() returns B0.l_2.a; each block is
 * framed by V with a fixed int and r(false).
 */
package app.terms;

import B0.d0_2;

import V2.G_2;

import android.net.Uri;
import android.os.BaseBundle;

import com.lanvoza.model.domain.AuthFlow;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.home.NavigateCallback;
import app.home.WebNavigationLambda;

import screens.TermsScreenKt;

import web.TermsWebContentKt;

public final class TermsScreenContent implements pe.m_2 {
    public final G_2 $navController;
    public final TermsAndConditionsFragment $fragment;
    /**
     * 0 selects the terms screen; any other value selects the web-content screen.
     */
    public final int variant;

    public TermsScreenContent(TermsAndConditionsFragment termsAndConditionsFragment, G_2 navController, int i) {
        this.variant = i;
        this.$fragment = termsAndConditionsFragment;
        this.$navController = navController;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        d0_2 composerEmptySlot = B0.l_2.a;
        G_2 navController = this.$navController;
        // Starts true and is cleared only in the web branch when the flow is not ONE_SHOT; variant
        // 0 never reads it.
        boolean oneShot = true;
        TermsAndConditionsFragment termsAndConditionsFragment = this.$fragment;
        switch (this.variant) {
            case 0: {
                Z.h_2 animatedScope = (Z.h_2) obj;
                V2.m_2 navBackStackEntry = (V2.m_2) obj2;
                B0.m_2 composer = (B0.m_2) obj3;
                ((Number) obj4).intValue();
                we.x_2[] delegatedProperties = TermsAndConditionsFragment.delegatedProperties;
                TermsViewModel viewModel = termsAndConditionsFragment.getViewModel();
                B0.t_2 composerImpl = (B0.t_2) composer;
                composerImpl.V(1224307509);
                // Each block checks only what its callback captures: navController for
                // WebNavigationLambda, and the fragment for the three TermsActionCallback blocks.
                boolean navControllerChanged = composerImpl.i(navController);
                Object webNavigationSlot = composerImpl.K();
                if (navControllerChanged || webNavigationSlot == composerEmptySlot) {
                    webNavigationSlot = new WebNavigationLambda(navController, 4);
                    composerImpl.f0(webNavigationSlot);
                }
                Function1 function1 = (Function1) webNavigationSlot;
                composerImpl.r(false);
                composerImpl.V(1224313821);
                boolean acceptChanged = composerImpl.i(termsAndConditionsFragment);
                Object acceptSlot = composerImpl.K();
                if (acceptChanged || acceptSlot == composerEmptySlot) {
                    // Variants 0, 1 and 2 line up with the onAccept, onBack and onBackKey
                    // arguments passed to termsScreen.
                    TermsActionCallback termsActionCallback = new TermsActionCallback(termsAndConditionsFragment, 0);
                    composerImpl.f0(termsActionCallback);
                    acceptSlot = termsActionCallback;
                }
                Function0 onAccept = (Function0) acceptSlot;
                composerImpl.r(false);
                composerImpl.V(1224335838);
                boolean backChanged = composerImpl.i(termsAndConditionsFragment);
                Object backSlot = composerImpl.K();
                if (backChanged || backSlot == composerEmptySlot) {
                    TermsActionCallback termsActionCallback2 = new TermsActionCallback(termsAndConditionsFragment, 1);
                    composerImpl.f0(termsActionCallback2);
                    backSlot = termsActionCallback2;
                }
                Function0 onBack = (Function0) backSlot;
                composerImpl.r(false);
                composerImpl.V(1224337815);
                boolean backKeyChanged = composerImpl.i(termsAndConditionsFragment);
                Object backKeySlot = composerImpl.K();
                if (backKeyChanged || backKeySlot == composerEmptySlot) {
                    TermsActionCallback termsActionCallback3 = new TermsActionCallback(termsAndConditionsFragment, 2);
                    composerImpl.f0(termsActionCallback3);
                    backKeySlot = termsActionCallback3;
                }
                Function0 onBackKey = (Function0) backKeySlot;
                composerImpl.r(false);
                // The three Function0 arguments are positional, so swapping them would swap accept
                // and back behavior.
                TermsScreenKt.termsScreen(viewModel, function1, onAccept, onBack, onBackKey, composerImpl, 0);
                return Unit.a;
            }
            default: {
                Z.h_2 animatedScope = (Z.h_2) obj;
                V2.m_2 navBackStackEntry = (V2.m_2) obj2;
                B0.m_2 composer = (B0.m_2) obj3;
                ((Number) obj4).intValue();
                // The bundle from a() may be null, and the next check handles that.
                BaseBundle arguments = navBackStackEntry.a();
                String string;
                String termsUrl;
                // Falls back to an empty string when the bundle, the "termsUrl" entry or the
                // decoded value is null; a present value such as "a%2Fb" is decoded to "a/b".
                if (arguments == null || (string = arguments.getString("termsUrl")) == null
                        || (termsUrl = Uri.decode(string)) == null) {
                    termsUrl = "";
                }
                we.x_2[] delegatedProperties = TermsAndConditionsFragment.delegatedProperties;
                // Any flow other than ONE_SHOT, including null, sets oneShot to false.
                if (termsAndConditionsFragment.getViewModel().getAuthFlow() != AuthFlow.ONE_SHOT) {
                    oneShot = false;
                }
                B0.t_2 composerImpl = (B0.t_2) composer;
                composerImpl.V(1224360973);
                boolean navControllerChanged = composerImpl.i(navController);
                Object navigateSlot = composerImpl.K();
                if (navControllerChanged || navigateSlot == composerEmptySlot) {
                    // The web branch's only callback is a NavigateCallback over navController,
                    // rebuilt when navController's check reports a change.
                    navigateSlot = new NavigateCallback(navController, 20);
                    composerImpl.f0(navigateSlot);
                }
                Function0 onNavigate = (Function0) navigateSlot;
                composerImpl.r(false);
                // The argument order here differs from termsScreen: the int comes first, then the
                // composer, URL, callback and oneShot.
                TermsWebContentKt.termsWebContent(0, composerImpl, termsUrl, onNavigate, oneShot);
                return Unit.a;
            }
        }
    }
}
