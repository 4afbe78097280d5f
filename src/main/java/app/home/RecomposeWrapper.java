/*
 * Re-invokes one of four LabelText composables with a saved modifier, label and flags, so the call
 * can be repeated later with only a composer in hand. Kind 0 targets ScooterScreens, 1
 * PromotionListKt, 2 LandalioScreensKt, and any other kind TimePlanComponents.
 */
package app.home;

import app.core2.TimePlanComponents;
import app.pelvevo.LandalioScreensKt;
import app.util.PromotionListKt;

import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final N0.r_2 modifier;
    public final String label;
    public final int changed;

    /**
     * The constructor takes the flags first, before the kind, unlike the other callback classes
     * here.
     */
    public RecomposeWrapper(int changed, int kind, N0.r_2 modifier, String str) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = str;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        B0.m_2 composer = (B0.m_2) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is not used beyond a null check; a null value throws
        // NullPointerException before any LabelText call.
        switch (kind) {
            case 0:
                // Bit 1 is set on the saved flags before B0.d_2.a0 runs; for example, saved flags
                // 6 become 7.
                int flags = this.changed | 1;
                int updatedFlags = B0.d_2.a0(flags);
                ScooterScreens.LabelText(this.modifier, this.label, composer, updatedFlags);
                break;
            case 1:
                int flags2 = this.changed | 1;
                int updatedFlags2 = B0.d_2.a0(flags2);
                PromotionListKt.LabelText(this.modifier, this.label, composer, updatedFlags2);
                break;
            case 2:
                int flags3 = this.changed | 1;
                int updatedFlags3 = B0.d_2.a0(flags3);
                LandalioScreensKt.LabelText(this.modifier, this.label, composer, updatedFlags3);
                break;
            default:
                int flags4 = this.changed | 1;
                int updatedFlags4 = B0.d_2.a0(flags4);
                TimePlanComponents.LabelText(this.modifier, this.label, composer, updatedFlags4);
                break;
        }
        return kotlin.Unit.a;
    }
}
