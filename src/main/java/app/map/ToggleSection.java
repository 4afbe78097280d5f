/*
 * Emits up to four optional controls in a fixed order, each gated by its show flag: the photo hint
 * toggle, the dismiss button, the icon action button and the history tooltip. The toggle shows the
 * shared boolean and receives a kept BooleanStateSetter of kind 0. Each tap therefore flips that
 * state and passes the new value to onToggle. The buttons and the tooltip simply receive their
 * Function0 handlers, and actionEnabled goes to the dismiss button.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleSection implements pe.l_2 {
    public final Function0 onAction;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final boolean showAction;
    public final boolean showSecondary;
    public final boolean showTertiary;
    public final boolean showToggle;
    public final B0.m0_2 state;
    public final boolean actionEnabled;
    public final Function1 onToggle;

    public ToggleSection(boolean showToggle, Function1 onToggle, boolean showAction, boolean actionEnabled, Function0 onAction, boolean showSecondary, Function0 onSecondary, boolean showTertiary, Function0 onTertiary, B0.m0_2 mutableState) {
        this.showToggle = showToggle;
        this.onToggle = onToggle;
        this.showAction = showAction;
        this.actionEnabled = actionEnabled;
        this.onAction = onAction;
        this.showSecondary = showSecondary;
        this.onSecondary = onSecondary;
        this.showTertiary = showTertiary;
        this.onTertiary = onTertiary;
        this.state = mutableState;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        g0.z_2 scope = (g0.z_2) obj;
        B0.m_2 composer = (B0.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // Skip the whole group when nothing changed and the composer allows skipping
        if ((intValue & 17) == 16) {
            B0.t_2 composerImpl = (B0.t_2) composer;
            if (composerImpl.z()) {
                composerImpl.P();
                return Unit.INSTANCE;
            }
        }
        B0.t_2 composerImpl2 = (B0.t_2) composer;
        // Each of the first three controls sits between a V call and an r(false) call. The
        // r(false) runs whether or not the control is shown, which keeps the calls balanced. The
        // tertiary control has no such pair.
        composerImpl2.V(626789623);
        if (this.showToggle) {
            B0.m0_2 mutableState = this.state;
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            composerImpl2.V(626793820);
            Function1 function1 = this.onToggle;
            boolean changed = composerImpl2.g(function1);
            Object remembered = composerImpl2.K();
            // The handler is rebuilt and stored through f0 only when g reports onToggle as changed
            // or K returns B0.l_2.a. Otherwise the object returned by K is reused.
            if (changed || remembered == B0.l_2.a) {
                remembered = new BooleanStateSetter(function1, mutableState, 0);
                composerImpl2.f0(remembered);
            }
            Function1 function12 = (Function1) remembered;
            // Closes the inner V before PhotoHintToggle runs, so the toggle call lies outside it.
            composerImpl2.r(false);
            LandalioComposables.PhotoHintToggle(booleanValue, function12, composerImpl2, 0);
        }
        composerImpl2.r(false);
        composerImpl2.V(626799412);
        if (this.showAction) {
            LandalioComposables.HintDismissButton(this.actionEnabled, this.onAction, composerImpl2, 0);
        }
        composerImpl2.r(false);
        composerImpl2.V(626804102);
        if (this.showSecondary) {
            LandalioComposables.IconActionButton(this.onSecondary, composerImpl2, 0);
        }
        composerImpl2.r(false);
        if (this.showTertiary) {
            LandalioComposables.HistoryTooltip(this.onTertiary, composerImpl2, 0);
        }
        return Unit.INSTANCE;
    }
}
