/*
 * Function2 over a Composer and an Integer that draws one promotion card again. It keeps the
 * card's modifier, category and four texts together with the caller's change flags, and calls
 * PromotionListKt.PromotionCard with exactly those values on each invocation.
 */
package app.promotion;

import app.util.PromotionListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanItemContent implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final PromotionCategory $category;
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final String $actionLabel;
    /**
     * Caller's change bits. They are ORed with 1 and passed through RecomposeScopeImplKt.a0 before
     * reaching PromotionCard; for example, 6 becomes 7.
     */
    public final int $$changed;

    public PlanItemContent(androidx.compose.ui.Modifier modifier, PromotionCategory promotionCategory, String str, String str2, String str3, String str4, int i) {
        this.$modifier = modifier;
        this.$category = promotionCategory;
        this.$title = str;
        this.$subtitle = str2;
        this.$description = str3;
        this.$actionLabel = str4;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        invoke(composer);
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer) {
        PromotionListKt.PromotionCard(this.$modifier, this.$category, this.$title, this.$subtitle, this.$description, this.$actionLabel, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$$changed | 1));
    }
}
