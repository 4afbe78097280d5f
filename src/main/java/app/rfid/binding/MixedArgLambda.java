package app.rfid.binding;

import app.theme.AppTheme;

import app.util.TimerScreens;

import j$.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 needs payload to be an Instant, and any other kind needs a J0.b_2. A mismatch throws
 * ClassCastException at the cast.
 */
public final class MixedArgLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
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
        B0.m_2 comp = (B0.m_2) composer;

        switch (kind) {
            case 0: {
                // The two int fields swap roles between kinds. Here secondFlags goes through a0
                // and firstFlags is forwarded unchanged; the theme branch does the opposite.
                int changedFlags = B0.d_2.a0(secondFlags | 1);
                Instant endTime = (Instant) payload;
                int flags = firstFlags;
                boolean isEnabled = enabled;
                TimerScreens.CountdownText(isEnabled, endTime, flags, comp, changedFlags);
                return Unit.INSTANCE;
            }
            default: { // AppTheme
                int changedFlags = B0.d_2.a0(firstFlags | 1);
                J0.b_2 lambda = (J0.b_2) payload;
                int flags = secondFlags;
                boolean isEnabled = enabled;
                AppTheme.Theme(isEnabled, lambda, comp, changedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
