/*
 * Renders the body of a navigation route inside a composable: kind 0 gives the home screen and any
 * other kind the in-app web view. The home branch builds eleven callbacks, each from the
 * navigation controller or the home fragment, and passes them to ScooterScreens.HomeContent. The
 * web branch reads an encoded URL from the back stack entry, decodes it and shows it through
 * ReviewAndUiHelpers.ActionButton, with a back callback and one fragment callback. Each callback
 * is cached in the composer between calls.
 */
package app.home;

import android.net.Uri;
import android.os.BaseBundle;

import app.util.ReviewAndUiHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteComposable implements kotlin.jvm.functions.Function4 {
    /**
     * Only 0 selects the home screen; every other value selects the web view.
     */
    public final int kind;
    /**
     * The controller is captured so that callbacks built here can navigate or pop later, after
     * this call has returned.
     */
    public final androidx.navigation.NavController navigator;
    /**
     * The fragment is captured by every MainActivityAction and MainActivityCallback built here,
     * each with a different kind number.
     */
    public final HomeFragment state;

    public RouteComposable(androidx.navigation.NavController navController, HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.navigator = navController;
        this.state = homeFragment;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.animation.AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
                androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) entryArg;
                // The flags argument is unboxed and then dropped; a value that is not a Number
                // throws ClassCastException.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composerImpl = composer;
                // Each callback below is reused from K() and rebuilt only when i() reports that
                // the captured object changed or the slot holds the Composer.Empty sentinel. This keeps
                // the same callback object between calls. Every V(...) is closed by r(false), and
                // the number passed to each V must stay distinct.
                composerImpl.startReplaceGroup(-1175798535);
                // Only the controller is checked for the web lambda, since it captures nothing
                // else.
                androidx.navigation.NavController navController = this.navigator;
                boolean navigatorChanged = composerImpl.changedInstance(navController);
                Object webNavigation = composerImpl.rememberedValue();
                // The empty marker is fetched once and compared by identity in every group of this
                // branch.
                Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (navigatorChanged || webNavigation == composerEmptySlot) {
                    // Kind 0 turns a URL into a push of the webview route, with the URL encoded as
                    // encode_url, which the web branch below reads back.
                    webNavigation = new WebNavigationLambda(navController, 0);
                    composerImpl.updateRememberedValue(webNavigation);
                }
                Function1 onOpenWeb = (Function1) webNavigation;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175792021);
                // The same fragment instance feeds the ten fragment-based groups, so a new
                // fragment rebuilds all of them on the next call while the web lambda is kept.
                HomeFragment homeFragment = this.state;
                boolean action1Changed = composerImpl.changedInstance(homeFragment);
                Object action1 = composerImpl.rememberedValue();
                if (action1Changed || action1 == composerEmptySlot) {
                    action1 = new MainActivityAction(homeFragment, 1);
                    composerImpl.updateRememberedValue(action1);
                }
                Function0 onHelpCenter = (Function0) action1;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175785354);
                boolean callback1Changed = composerImpl.changedInstance(homeFragment);
                Object callback1 = composerImpl.rememberedValue();
                if (callback1Changed || callback1 == composerEmptySlot) {
                    callback1 = new MainActivityCallback(homeFragment, 1);
                    composerImpl.updateRememberedValue(callback1);
                }
                Function1 onFillProfile = (Function1) callback1;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175765582);
                boolean callback2Changed = composerImpl.changedInstance(homeFragment);
                Object callback2 = composerImpl.rememberedValue();
                if (callback2Changed || callback2 == composerEmptySlot) {
                    callback2 = new MainActivityCallback(homeFragment, 2);
                    composerImpl.updateRememberedValue(callback2);
                }
                Function1 onResubmit = (Function1) callback2;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175746384);
                boolean callback3Changed = composerImpl.changedInstance(homeFragment);
                Object callback3 = composerImpl.rememberedValue();
                if (callback3Changed || callback3 == composerEmptySlot) {
                    callback3 = new MainActivityCallback(homeFragment, 3);
                    composerImpl.updateRememberedValue(callback3);
                }
                Function1 onTicket = (Function1) callback3;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175738888);
                boolean callback4Changed = composerImpl.changedInstance(homeFragment);
                Object callback4 = composerImpl.rememberedValue();
                if (callback4Changed || callback4 == composerEmptySlot) {
                    callback4 = new MainActivityCallback(homeFragment, 4);
                    composerImpl.updateRememberedValue(callback4);
                }
                Function1 onReceipt = (Function1) callback4;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175731529);
                boolean callback5Changed = composerImpl.changedInstance(homeFragment);
                Object callback5 = composerImpl.rememberedValue();
                if (callback5Changed || callback5 == composerEmptySlot) {
                    callback5 = new MainActivityCallback(homeFragment, 5);
                    composerImpl.updateRememberedValue(callback5);
                }
                Function1 onFindVehicle = (Function1) callback5;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175718702);
                boolean action2Changed = composerImpl.changedInstance(homeFragment);
                Object action2 = composerImpl.rememberedValue();
                if (action2Changed || action2 == composerEmptySlot) {
                    action2 = new MainActivityAction(homeFragment, 2);
                    composerImpl.updateRememberedValue(action2);
                }
                Function0 onTimePlans = (Function0) action2;
                composerImpl.endReplaceGroup();
                // The groups are not in kind order: kind 2 is built before kind 3 and kind 0 last.
                // The values reach HomeContent by position, not by kind.
                composerImpl.startReplaceGroup(-1175725038);
                boolean action3Changed = composerImpl.changedInstance(homeFragment);
                Object action3 = composerImpl.rememberedValue();
                if (action3Changed || action3 == composerEmptySlot) {
                    action3 = new MainActivityAction(homeFragment, 3);
                    composerImpl.updateRememberedValue(action3);
                }
                Function0 onPurchase = (Function0) action3;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175712201);
                boolean action0Changed = composerImpl.changedInstance(homeFragment);
                Object action0 = composerImpl.rememberedValue();
                if (action0Changed || action0 == composerEmptySlot) {
                    action0 = new MainActivityAction(homeFragment, 0);
                    composerImpl.updateRememberedValue(action0);
                }
                Function0 onTpass = (Function0) action0;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-1175705769);
                boolean callback0Changed = composerImpl.changedInstance(homeFragment);
                Object callback0 = composerImpl.rememberedValue();
                if (callback0Changed || callback0 == composerEmptySlot) {
                    callback0 = new MainActivityCallback(homeFragment, 0);
                    composerImpl.updateRememberedValue(callback0);
                }
                // The last callback is not stored in a variable; it is cast to Function1 directly
                // in the HomeContent call.
                composerImpl.endReplaceGroup();
                // HomeContent receives the callbacks strictly by position, with null first and two
                // trailing zeros. Swapping two values of the same function type would still
                // compile but would route taps to the wrong handler.
                ScooterScreens.HomeContent(null, onOpenWeb, onHelpCenter, onFillProfile, onResubmit, onTicket, onReceipt, onFindVehicle, onTimePlans, onPurchase, onTpass, (Function1) callback0, composerImpl, 0, 0);
                // The home branch ends here with Unit; only the web branch throws the
                // missing-argument error.
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.animation.AnimatedContentScope webScope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
                androidx.navigation.NavBackStackEntry webEntry = (androidx.navigation.NavBackStackEntry) entryArg;
                androidx.compose.runtime.Composer webComposer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                // The entry's argument bundle can be null, in which case encodedUrl is null and
                // the branch ends in the exception below.
                BaseBundle arguments = webEntry.getArguments();
                // The key must match the encode_url query name used by WebNavigationLambda kind 0,
                // or the URL is never found.
                String encodedUrl = arguments != null ? arguments.getString("encode_url") : null;
                if (encodedUrl != null) {
                    String url = Uri.decode(encodedUrl);
                    if (url != null) {
                        androidx.compose.runtime.Composer webComposerImpl = webComposer;
                        // The web branch opens its groups only after the URL is found, so a
                        // missing URL throws before any group is started.
                        webComposerImpl.startReplaceGroup(-1175679005);
                        androidx.navigation.NavController webNavController = this.navigator;
                        boolean webNavigatorChanged = webComposerImpl.changedInstance(webNavController);
                        Object navigateBack = webComposerImpl.rememberedValue();
                        Object webEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (webNavigatorChanged || navigateBack == webEmptySlot) {
                            // Kind 0 of NavigateCallback pops one entry, which closes the web
                            // view.
                            navigateBack = new NavigateCallback(webNavController, 0);
                            webComposerImpl.updateRememberedValue(navigateBack);
                        }
                        Function0 onBack = (Function0) navigateBack;
                        webComposerImpl.endReplaceGroup();
                        webComposerImpl.startReplaceGroup(-1175675317);
                        HomeFragment webHomeFragment = this.state;
                        boolean callback6Changed = webComposerImpl.changedInstance(webHomeFragment);
                        Object callback6 = webComposerImpl.rememberedValue();
                        if (callback6Changed || callback6 == webEmptySlot) {
                            // The fragment callback for the page is built with kind 6, distinct
                            // from kinds 0 to 5 used on the home screen.
                            callback6 = new MainActivityCallback(webHomeFragment, 6);
                            webComposerImpl.updateRememberedValue(callback6);
                        }
                        webComposerImpl.endReplaceGroup();
                        // The page receives the decoded URL, not the encoded argument.
                        ReviewAndUiHelpers.ActionButton(url, onBack, (Function1) callback6, webComposerImpl, 0);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Reached when the bundle, the encode_url entry or its decoded value is missing,
                // so a webview route pushed without the argument fails during composition.
                throw new IllegalStateException("Argument url is required");
        }
    }
}
