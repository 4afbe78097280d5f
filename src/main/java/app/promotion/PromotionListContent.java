/*
 * Function3 for a body that receives padding, a composer and change flags. It builds a modifier
 * from the given padding and SizeKt.c, then hands $isLoading, $onRetry, that modifier and a
 * PromotionListBody lambda to PullToRefreshKt.a. The lambda holds the promotions together with the
 * header and empty flags.
 */
package app.promotion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionListContent implements kotlin.jvm.functions.Function3 {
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
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Goes through c, which casts the three arguments and calls the typed invoke.
        return c(obj, obj2, obj3);
    }

    public final Object c(Object obj, Object obj2, Object obj3) {
        invoke((androidx.compose.foundation.layout.PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.layout.PaddingValues padding, androidx.compose.runtime.Composer composer, int i) {
        int i2;
        // When bits masked by 6 are clear, the padding's change state is worked out here: 4 if
        // g(padding) returns true, else 2. For example, i = 0 with g true gives i2 = 4.
        if ((i & 6) == 0) {
            i2 = i | (((androidx.compose.runtime.ComposerImpl) composer).g(padding) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Mask 19 keeps bits 0, 1 and 4. Only i2 & 19 == 18 with z() true takes the P() branch; i2
        // = 20 gives 20 & 19 = 16, so the body is built.
        if ((i2 & 19) != 18 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.j(androidx.compose.ui.Modifier.Companion.a, padding)
                    .F(androidx.compose.foundation.layout.SizeKt.c);
            // The content lambda is keyed by a fixed number and captures the list and both flags
            // at the time of composition.
            androidx.compose.runtime.internal.ComposableLambdaImpl lambda = androidx.compose.runtime.internal.ComposableLambdaKt.c(-2069099722, composer, new PromotionListBody(this.$promotions, this.$showHeader, this.$showEmpty));
            androidx.compose.material3.pulltorefresh.PullToRefreshKt.a(this.$isLoading, this.$onRetry, modifier, null, null, null, lambda, composer, 1572864, 56);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
    }
}
