/*
 * Composable body that passes the text "Acme" to SnackbarHost.show, or skips all drawing when
 * Compose reports that nothing changed and the composer is already skipping.
 */
package app.faq;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.material.SnackbarHost;

public final class ComposeContentLambda implements Function2 {
    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer;
        Composer composer2 = (Composer) obj;
        // In Compose's changed mask, low bits equal to 2 mean no input changed; together with
        // isSkipping this lets the group be reused without recomposing.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (ComposerImpl) composer2).isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Only the text and the composer are real inputs; the trailing int arguments are the
        // changed and default masks that tell the callee which of the other arguments to replace
        // with its defaults.
        SnackbarHost.show("Acme", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
        return Unit.INSTANCE;
    }
}
