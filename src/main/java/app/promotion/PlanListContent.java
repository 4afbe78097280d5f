/*
 * Function2 that repeats a PromotionContent call. It captures the plan list, the plan-click and
 * upgrade-click handlers, the enabled, loading and upgrade-button flags, and the change bits. When
 * invoked with a composer, it calls PromotionListKt.PromotionContent with the same values.
 */
package app.promotion;

import app.util.PromotionListKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlanListContent implements Function2 {
    public final List plans;
    public final Function0<Unit> $onPlanClick;
    public final boolean $isEnabled;
    public final boolean $isLoading;
    public final boolean $showUpgradeButton;
    public final Function0<Unit> $onUpgradeClick;
    public final int $$changed;

    public PlanListContent(List list, Function0<Unit> function0, boolean z, boolean z2, boolean z3, Function0<Unit> function02, int i) {
        this.plans = list;
        this.$onPlanClick = function0;
        this.$isEnabled = z;
        this.$isLoading = z2;
        this.$showUpgradeButton = z3;
        this.$onUpgradeClick = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed, so a null there throws NullPointerException before
        // anything is drawn.
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int i) {
        // The stored bits are ORed with 1 before RecomposeScopeImplKt.a0, so 0 becomes 1 and 4
        // becomes 5.
        PromotionListKt.PromotionContent(this.plans, this.$onPlanClick, this.$isEnabled, this.$isLoading, this.$showUpgradeButton, this.$onUpgradeClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$$changed | 1));
    }
}
