package app.rfid.binding;

import androidx.compose.runtime.ComposerImpl;

import app.base.FinishActivityAction;

import app.theme.AppTheme;

import app.util.TimerScreens;

import com.lanvoza.receipt.rfid.BindingRfidActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 builds the binding screen. Any other kind wraps a kind-0 instance in AppTheme.Theme.
 */
public final class RfidScreenLambda implements Function2 {
    public final int kind;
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
                // When the low two bits of flags are 2 and z() returns true, only P() runs and the
                // screen is not built.
                if ((flags & 0x3) == 2 && ((ComposerImpl) comp).z()) {
                    ((ComposerImpl) comp).P();
                } else {
                    ComposerImpl c = (ComposerImpl) comp;
                    c.V(1854349151);
                    BindingRfidActivity activity = this.activity;

                    // Remembered action bound to the activity
                    Function0 closeAction = null;
                    // The close action is rebuilt only when g reports a changed activity or K()
                    // returns the B0.l_2.a marker. Otherwise the instance returned by K() is
                    // reused.
                    boolean changedValue = c.g(activity);
                    Object last = c.K();

                    if (changedValue || last == androidx.compose.runtime.Composer.Companion.a) {
                        closeAction = new FinishActivityAction(activity);
                        c.f0(closeAction);
                    } else {
                        closeAction = (Function0) last;
                    }

                    c.r(false);
                    TimerScreens.BindingScreen(null, closeAction, c, 0);
                }
                return Unit.INSTANCE;
            }
            default: { // AppTheme
                if ((flags & 0x3) == 2 && ((ComposerImpl) comp).z()) {
                    ((ComposerImpl) comp).P();
                } else {
                    // The inner lambda is fixed to kind 0, so the theme always hosts the binding
                    // screen.
                    androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.c(
                        1983111532, comp,
                        new RfidScreenLambda(this.activity, 0));
                    AppTheme.Theme(false, composableLambda, comp, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
