/*
 * Draws a button-style composable whose two content slots come from two Function0 actions, inside
 * Compose restart groups so rendering is skipped when neither action instance changed. show checks
 * the actions, then hands off to showInternal, which repeats the same check and renders
 * ButtonComposable; each registers a restart block holding the actions and the caller's changed
 * mask.
 */
package app.core2;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.compose.RecomposeScope;
import app.compose.lambda.ComposableLambdaFactory;
import app.compose.material.ButtonComposable;
import app.faq.FaqContentLambda;
import app.photo.ShutterComposables;
import app.rfid.binding.RfidComposeLambda;

import kotlin.jvm.functions.Function0;

public abstract class ContentPairDisplay {
    public static final void show(Function0 firstAction, Function0 secondAction, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1355598448);
        int dirty;
        // When the 6 bits of changed are clear, changedInstance decides for the first action,
        // setting 4 if it changed and 2 if not; the 0x30 bits do the same for the second action
        // with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(firstAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(secondAction) ? 32 : 16;
        }
        // Skip when neither argument changed and skipping is allowed.
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Worked case: both actions unchanged gives dirty 2 | 16 = 18, and 18 & 19 = 18 skips;
            // a changed first action gives 4 | 16 = 20, and 20 & 19 = 16, so this branch runs. The
            // mask 126 drops bit 0 before passing dirty on.
            showInternal(firstAction, secondAction, composerImpl, dirty & 126);
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block captures both actions, the incoming changed mask rather than
            // dirty, and selector 3.
            recomposeScope.updateBlock = new RfidComposeLambda(firstAction, secondAction, changed, 3);
        }
    }

    public static final void showInternal(Function0 firstAction, Function0 secondAction, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(270569913);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(firstAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(secondAction) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ButtonComposable.render(null, ComposableLambdaFactory.create(-76658059, composerImpl, new FaqContentLambda(firstAction, 19)), ComposableLambdaFactory.create(396860884, composerImpl, new FaqContentLambda(secondAction, 20)), null, null, 0, 0L, 0L, null, ShutterComposables.confirmLambda, composerImpl, 805306800, 505);
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new RfidComposeLambda(firstAction, secondAction, changed, 4);
        }
    }
}
