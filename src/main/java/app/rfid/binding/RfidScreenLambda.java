/*
 * Builds the RFID binding activity's compose content in two layers. The default kind wraps a
 * kind-0 instance in a remembered composable lambda and renders it inside AppTheme.Theme. Kind 0
 * renders TimerScreen with a close action built as FinishActivityAction from the activity,
 * remembered so recomposition reuses it while the activity stays the same.
 */
package app.rfid.binding;


import app.base.FinishActivityAction;

import app.theme.AppTheme;

import app.util.TimerScreensKt;

import com.lanvoza.receipt.rfid.BindingRfidActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RfidScreenLambda implements Function2 {
    public final int kind;
    /**
     * Shared by both kinds; the default kind forwards it to the kind-0 instance it creates.
     */
    public final BindingRfidActivity activity;

    public RfidScreenLambda(BindingRfidActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;
        int flags = ((Number) changed).intValue();

        switch (kind) {
            case 0: {
                // Low bits equal to 2 with a skipping composer mean the inputs are unchanged, so
                // the body is skipped and the earlier output stays in place.
                if ((flags & 0x3) == 2 && comp.getSkipping()) {
                    comp.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.Composer c = comp;
                    // The replace group brackets the remember logic so its slot keeps a fixed
                    // position; it is closed by endReplaceGroup before TimerScreen is called.
                    c.startReplaceGroup(1854349151);
                    BindingRfidActivity activity = this.activity;

                    // Remembered action bound to the activity
                    Function0 closeAction = null;
                    // The close action is rebuilt only when g reports a changed activity or K()
                    // returns the Composer.Empty marker. Otherwise the instance returned by K() is
                    // reused.
                    boolean changedValue = c.changed(activity);
                    Object last = c.rememberedValue();

                    if (changedValue || last == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        closeAction = new FinishActivityAction(activity);
                        c.updateRememberedValue(closeAction);
                    } else {
                        closeAction = (Function0) last;
                    }

                    c.endReplaceGroup();
                    // Only the close action comes from this class; the first argument is left
                    // null.
                    TimerScreensKt.TimerScreen(null, closeAction, c, 0, 1);
                }
                return Unit.INSTANCE;
            }
            default: { // AppTheme
                if ((flags & 0x3) == 2 && comp.getSkipping()) {
                    comp.skipToGroupEnd();
                } else {
                    // A new kind-0 instance is built on each pass, but the lambda is remembered
                    // under a fixed key, so Theme receives a stable composable across
                    // recompositions.
                    androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                        1983111532, true,
                        new RfidScreenLambda(this.activity, 0), comp, 54);
                    // The boolean argument is fixed at false here, while MixedArgLambda's default
                    // branch forwards a caller-chosen boolean to the same Theme call.
                    AppTheme.Theme(false, (Function2) composableLambda, comp, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
