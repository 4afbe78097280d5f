/*
 * Composable body for ComposeDialogFragment whose role is picked by kind. Kind 1 wraps the app
 * theme around a fresh kind 0 instance. Kind 0 draws the rental status screen from the fragment's
 * presenter and listener fields. Both return Unit and skip drawing when the composer allows it.
 */
package app.dialog3;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.composable.ComposableLambdaFactory;
import app.paging.DialogClickListener;
import app.scooter.ui.ScooterScreenComponents;
import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * 0 draws the screen; any other value applies the theme around a kind 0 lambda.
     */
    public final int kind;
    public final ComposeDialogFragment fragment;
    public ComposeContentLambda(ComposeDialogFragment composeDialogFragment, int i) {
        this.kind = i;
        this.fragment = composeDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports it is skipping; with flags whose low bits are 0 or 3, the
                // screen is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposeDialogFragment composeDialogFragment = this.fragment;
                    // The fragment's fields are read here, at composition time, so these arguments
                    // carry whatever values the caller set before the content composed.
                    ScooterScreenComponents.showRentalStatusScreen(composeDialogFragment.presenter, new DialogClickListener(composeDialogFragment, 26), composeDialogFragment.errorHandler, composeDialogFragment.launcher, composeDialogFragment.state, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).isSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // Builds the kind 0 lambda for the same fragment and passes it as the theme's
                    // content, so the status screen is drawn inside the theme.
                    AppTheme.Theme(false, ComposableLambdaFactory.create(-348203208, composer2, new ComposeContentLambda(this.fragment, 0)), composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
