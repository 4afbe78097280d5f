package app.promotion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionListContent implements pe.l_2 {
    public final boolean $isLoading;
    public final Function0<Unit> $onRetry;
    public final List $promotions;
    public final boolean $showHeader;
    public final boolean $showEmpty;

    public PromotionListContent(boolean z, Function0<Unit> function0, List list, boolean z2, boolean z3) {
        this.$isLoading = z;
        this.$onRetry = function0;
        this.$promotions = list;
        this.$showHeader = z2;
        this.$showEmpty = z3;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        invoke((g0.q0_2) obj, (B0.m_2) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }

    public final void invoke(g0.q0_2 padding, B0.m_2 composer, int i) {
        int i2;
        // When both bits of 6 are clear in i, the padding is checked here: 4 is added if it
        // changed and 2 if not.
        if ((i & 6) == 0) {
            i2 = i | (((B0.t_2) composer).g(padding) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Skips to P only when i2 & 19 equals 18 (e.g. i2 = 18 or 22) and z() is true. Otherwise
        // the body is built.
        if ((i2 & 19) != 18 || !((B0.t_2) composer).z()) {
            N0.r_2 modifier = androidx.compose.foundation.layout.a_2.j(N0.o_2.a, padding)
                    .F(androidx.compose.foundation.layout.c_2.c);
            J0.b_2 lambda = J0.c_2.c(-2069099722, composer, new PromotionListBody(this.$promotions, this.$showHeader, this.$showEmpty));
            // isLoading and onRetry go first. The list body receives promotions, showHeader and
            // showEmpty.
            z0.g_2.a(this.$isLoading, this.$onRetry, modifier, null, null, null, lambda, composer, 1572864, 56);
        } else {
            ((B0.t_2) composer).P();
        }
    }
}
