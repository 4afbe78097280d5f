/*
 * Two-argument composable body bound to a DeepLinkFragment, with its behaviour chosen by kind.
 * Kind 0 draws TimePlanComponents.TimePlanScreen with the fragment's lazily created
 * RidePlansViewModel. Any other kind wraps a kind-0 instance in AppTheme.Theme, so the screen
 * drawn through it sits inside the app theme.
 */
package app.ui3;

import app.compose.Composer;
import app.compose.ComposerImpl;

import app.core2.TimePlanComponents;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdaFactory;

public final class RidePlanScreenContent implements Function2 {
    public final int kind;
    public final DeepLinkFragment host;

    public RidePlanScreenContent(DeepLinkFragment deepLinkFragment, int i) {
        this.kind = i;
        this.host = deepLinkFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skipping is allowed only when the low two bits of the changed mask equal 2, and
                // then only if the composer is skipping. For example, 6 & 3 is 2 and may skip,
                // while 7 & 3 is 3 and always draws.
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The view model is taken from viewModelLazy on each draw, so every
                        // recomposition uses the same fragment-held instance.
                        TimePlanComponents.TimePlanScreen((RidePlansViewModel) this.host.viewModelLazy.getValue(), composer, 0);
                    }
                } else {
                    TimePlanComponents.TimePlanScreen((RidePlansViewModel) this.host.viewModelLazy.getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (!composerImpl2.getSkipping()) {
                        // rememberComposableLambda keeps one kind-0 lambda across recompositions
                        // under the fixed key, so the theme receives a stable content lambda.
                        AppTheme.Theme(false, ComposableLambdaFactory.rememberComposableLambda(-625984450, composer2, new RidePlanScreenContent(this.host, 0)), composer2, 48, 1);
                        break;
                    } else {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                } else {
                    AppTheme.Theme(false, ComposableLambdaFactory.rememberComposableLambda(-625984450, composer2, new RidePlanScreenContent(this.host, 0)), composer2, 48, 1);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
