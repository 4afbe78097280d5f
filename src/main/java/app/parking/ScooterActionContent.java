/*
 * Content lambda that calls ScooterScreens.PowerButtons again with the values captured at
 * construction. The integer given to invoke is only unboxed, so a null or non-Integer value throws
 * before the call.
 */
package app.parking;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScooterActionContent implements Function2 {
    public final Function0 onAction;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final boolean enabledFlag;
    public final boolean visible;
    public final int changedFlags;

    public ScooterActionContent(boolean visible, Function0 onClick, boolean enabledFlag, Function0 onAction, Function0 onDismiss, int changedFlags) {
        this.visible = visible;
        this.onClick = onClick;
        this.enabledFlag = enabledFlag;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changedFlags gets its lowest bit set before it goes through
        // RecomposeScopeImplKt.a0. For example, 4 becomes 5 and 5 stays 5.
        ScooterScreens.PowerButtons(this.visible, this.onClick, this.enabledFlag, this.onAction, this.onDismiss, composer, RecomposeScopeImplKt.a0(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
