/*
 * Two composable bodies for an unpaid order share this Function2. Any non-zero mode applies
 * AppTheme and renders a remembered mode-0 instance inside it. Mode 0 shows the help card with the
 * order's unpaid amount and an UnpaidOrderPayAction as its click handler. Both modes skip their
 * work under the same change-bit test.
 */
package app.payment;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

import app.payment4.PaymentStateHolder;

import app.theme.AppTheme;

import com.lanvoza.model.domain.UnpaidOrder;

import app.util.ActionSheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UnpaidOrderContent implements Function2 {
    public final int mode;
    public final UnpaidOrder unpaidOrder;
    public final PaymentSettingsFragment fragment;
    public final PaymentStateHolder callback;

    public UnpaidOrderContent(UnpaidOrder unpaidOrder, PaymentSettingsFragment paymentSettingsFragment, PaymentStateHolder paymentStateHolder, int mode) {
        this.mode = mode;
        this.unpaidOrder = unpaidOrder;
        this.fragment = paymentSettingsFragment;
        this.callback = paymentStateHolder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer it = (Composer) composerArg;
        PaymentStateHolder loadingCallback = this.callback;
        switch (this.mode) {
            case 0:
                int flags = ((Number) changedArg).intValue();
                // The body is skipped only when the low two change bits equal 2 and the composer
                // reports skipping; any other combination draws again.
                if ((flags & 3) != 2 || !it.getSkipping()) {
                    int unpaidAmount = this.unpaidOrder.getUnpaidAmount();
                    Composer composerImpl = it;
                    composerImpl.startReplaceGroup(-1574095042);
                    // The non-short-circuit OR makes every changed call run, so all three inputs
                    // are compared and recorded on every pass.
                    boolean orderChanged = composerImpl.changed(this.fragment) | composerImpl.changed(this.unpaidOrder);
                    boolean changed = composerImpl.changed(loadingCallback) | orderChanged;
                    Object value = composerImpl.rememberedValue();
                    // The pay action is rebuilt when any input changed or when nothing was
                    // remembered yet. This way the click handler never holds a stale fragment,
                    // order or holder.
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new UnpaidOrderPayAction(this.fragment, this.unpaidOrder, this.callback);
                        composerImpl.updateRememberedValue(value);
                    }
                    composerImpl.endReplaceGroup();
                    ActionSheets.showHelpCard(unpaidAmount, 0, composerImpl, null, (Function0) value);
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                int themeFlags = ((Number) changedArg).intValue();
                if ((themeFlags & 3) != 2 || !it.getSkipping()) {
                    boolean themeFlag = false;
                    // Wrapping a mode-0 instance in a remembered composable lambda lets it be
                    // reused across recompositions instead of being recreated each time.
                    Function2 composableLambda = ComposableLambdaKt.rememberComposableLambda(-1595759463, true, new UnpaidOrderContent(this.unpaidOrder, this.fragment, this.callback, 0), it, 54);
                    AppTheme.Theme(themeFlag, composableLambda, it, 48, 1);
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
