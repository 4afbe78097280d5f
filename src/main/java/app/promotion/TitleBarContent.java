/*
 * Function2 that draws one of three title bars with the same title, back and action callbacks:
 * which 0 calls PromotionTopBar, 1 calls HeaderBar, and any other value calls RidePlanTopBar. In
 * each case the stored flags are ORed with 1 and passed through RecomposeScopeImplKt.a0, so 0
 * becomes 1.
 */
package app.promotion;

import app.ui.component.HeaderBarKt;

import com.lanvoza.rideplan.RidePlanTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBarContent implements Function2 {
    public final int which;
    public final String title;
    public final Function0 onBack;
    public final Function0 onAction;
    /**
     * Caller's change bits, captured when the instance was made and reused on every invocation.
     */
    public final int changed;

    public TitleBarContent(String title, Function0 onBack, Function0 onAction, int changed, int which) {
        this.which = which;
        this.title = title;
        this.onBack = onBack;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int which = this.which;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (which) {
            case 0:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.a0(changed | 1);
                    PromotionScreenKt.PromotionTopBar(title, onBack, onAction, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.a0(changed | 1);
                    HeaderBarKt.HeaderBar(title, onBack, onAction, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.a0(changed | 1);
                    RidePlanTopBarKt.RidePlanTopBar(title, onBack, onAction, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
