/*
 * Restarts one of four list-rendering composables, each of which takes a Modifier, the captured
 * list, a Composer and a changed mask. The variant, passed as the constructor's last argument,
 * picks the target. The stored mask gets its lowest bit set and is normalized through
 * updateChangedFlags before being forwarded.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util.PromotionListKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {
    public final int $variant;
    public final Modifier $modifier;
    public final List $items;
    public final int $$changed;

    public SectionRenderer(Modifier modifier, List list, int i, int i10) {
        // The changed mask is the third argument and the variant the fourth, so swapping the two
        // ints compiles but renders a different section. Values 0 to 2 select fixed targets, and
        // anything else shows the promotion list.
        $variant = i10;
        $modifier = modifier;
        $items = list;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.$variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ScooterScreens.CarouselSection($modifier, this.$items, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ScooterScreens.GridSection($modifier, this.$items, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ScooterScreens.ColumnSection($modifier, this.$items, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    PromotionListKt.PromotionList($modifier, this.$items, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
