package app.promotion;

import app.util.PromotionListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Keeps the arguments of one PromotionCard call so the same call can be repeated with a new
 * composer.
 */
public final class PlanItemContent implements Function2 {
    public final N0.r_2 $modifier;
    public final PromotionCategory $category;
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final String $actionLabel;
    public final int $$changed;

    public PlanItemContent(N0.r_2 modifier, PromotionCategory promotionCategory, String str, String str2, String str3, String str4, int i) {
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
        B0.m_2 composer = (B0.m_2) obj;
        ((Integer) obj2).getClass();
        invoke(composer);
        return Unit.a;
    }

    public final void invoke(B0.m_2 composer) {
        // $$changed | 1 always sets bit 0, e.g. 0 becomes 1 and 4 becomes 5.
        PromotionListKt.PromotionCard(this.$modifier, this.$category, this.$title, this.$subtitle, this.$description, this.$actionLabel, composer, B0.d_2.a0(this.$$changed | 1));
    }
}
