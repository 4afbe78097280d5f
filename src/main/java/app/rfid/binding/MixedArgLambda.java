/*
 * Binds the arguments of one of two composables so it can be rerun as a two-argument lambda. Kind
 * 0 shows TimerScreens.CountdownText with payload as the end Instant; any other kind calls
 * AppTheme.Theme with payload as the content lambda. The flags come from the captured fields, not
 * from the second invoke argument.
 */
package app.rfid.binding;

import app.theme.AppTheme;

import app.util.TimerScreens;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MixedArgLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Must be an Instant for kind 0 and a ComposableLambdaImpl otherwise; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object payload;
    public final int firstFlags;
    public final int secondFlags;

    public MixedArgLambda(boolean enabled, Object payload, int firstFlags, int secondFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.payload = payload;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;

        switch (kind) {
            case 0: {
                // Here secondFlags gets bit 0 set and goes through a0 while firstFlags passes
                // unchanged; the default branch swaps these roles, so each field must be filled
                // according to kind.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(secondFlags | 1);
                Instant endTime = (Instant) payload;
                int flags = firstFlags;
                boolean isEnabled = enabled;
                TimerScreens.CountdownText(isEnabled, endTime, flags, comp, changedFlags);
                return Unit.INSTANCE;
            }
            default: { // AppTheme
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(firstFlags | 1);
                androidx.compose.runtime.internal.ComposableLambdaImpl lambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) payload;
                int flags = secondFlags;
                boolean isEnabled = enabled;
                AppTheme.Theme(isEnabled, lambda, comp, changedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
