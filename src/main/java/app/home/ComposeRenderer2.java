/*
 * Restarts one of six composables, each of which takes a Modifier, a Composer and two int masks,
 * choosing the call by the variant passed as the constructor's last argument. When Compose invokes
 * it with the Composer, it sets the lowest bit of the first mask and normalizes it through
 * updateChangedFlags before forwarding; the second mask is passed as stored.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core2.TimePlanComponents;
import app.landalio.redeem.RedeemScreenKt;
import androidx.compose.ui.Modifier;
import app.util.PromotionListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer2 implements Function2 {
    public final int $variant;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;

    public ComposeRenderer2(Modifier modifier, int i, int i10, int i11) {
        // Variants 0 to 4 map to fixed calls, and any other value, negatives included, falls to
        // the default branch, so a new target needs its own case before default.
        $variant = i11;
        $modifier = modifier;
        $$changed = i;
        $$changed1 = i10;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.$variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    // ORing in 1 sets bit 0 of the mask, so a stored 0b100 becomes 0b101 before
                    // updateChangedFlags adjusts it; Compose reads that bit as a forced call
                    // rather than a skippable one.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ScooterScreens.HomeHeader($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    RedeemScreenKt.RedeemLoading($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    PromotionListKt.PromotionPlaceholder($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimePlanComponents.PlanTitle($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimePlanComponents.PlanSubtitle($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimePlanComponents.PlanDivider($modifier, composer, changed, $$changed1);
                    return Unit.INSTANCE;
                }
        }
    }
}
