/*
 * Content lambda that repeats a ScooterScreens.IconLabelRow call with the code, ratio, tag, name,
 * duration and flag values stored at construction.
 */
package app.parking;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedContent implements Function2 {
    public final long durationMillis;
    public final int code;
    public final int changedFlags;
    public final int extra;
    public final float ratio;
    public final String name;
    public final String tag;

    public TimedContent(int code, float ratio, String tag, String name, long durationMillis, int changedFlags, int extra) {
        this.code = code;
        this.ratio = ratio;
        this.tag = tag;
        this.name = name;
        this.durationMillis = durationMillis;
        this.changedFlags = changedFlags;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only changedFlags has its low bit set before going through a0, for example 10 becomes
        // 11. extra goes through unchanged as the last argument, and changedArg is used only by
        // the null-checking getClass() call.
        ScooterScreens.IconLabelRow(this.code, this.ratio, this.tag, this.name, this.durationMillis, composer, RecomposeScopeImplKt.a0(this.changedFlags | 1), this.extra);
        return Unit.INSTANCE;
    }
}
