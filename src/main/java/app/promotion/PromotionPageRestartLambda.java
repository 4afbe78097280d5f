/*
 * Holds every argument of one PromotionScreenKt.PromotionPage call and, when invoked with a
 * Composer, calls PromotionPage again with them. The constructor fills the fields once and invoke
 * only reads them, so each call repeats the same arguments and only the Composer is new.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PromotionPageRestartLambda implements Function2 {
    public final String title;
    public final boolean refreshing;
    public final androidx.compose.foundation.pager.PagerState listState;
    public final androidx.paging.compose.LazyPagingItems activeItems;
    public final androidx.paging.compose.LazyPagingItems inactiveItems;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function1 onItemClick;
    public final Function0 onRedeemClick;
    public final Function1 onSubmit;
    public final PromotionStatus status;
    public final Function2 content;
    public final Function0 onRetry;
    /**
     * The two flags words of the captured call, handed back as the last two arguments of
     * PromotionPage in invoke.
     */
    public final int changed;
    public final int changed1;

    /**
     * The constructor takes the same arguments, in the same order, as PromotionPage. Keep both in
     * step when adding a parameter.
     */
    public PromotionPageRestartLambda(String title, boolean refreshing, androidx.compose.foundation.pager.PagerState listState, androidx.paging.compose.LazyPagingItems activeItems, androidx.paging.compose.LazyPagingItems inactiveItems,
            Function0 onBack, Function0 onRefresh, Function1 onItemClick, Function0 onRedeemClick, Function1 onSubmit,
            PromotionStatus status, Function2 content, Function0 onRetry, int changed, int changed1) {
        this.title = title;
        this.refreshing = refreshing;
        this.listState = listState;
        this.activeItems = activeItems;
        this.inactiveItems = inactiveItems;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onRedeemClick = onRedeemClick;
        this.onSubmit = onSubmit;
        this.status = status;
        this.content = content;
        this.onRetry = onRetry;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * obj must be the Composer and obj2 an Integer, or the casts throw ClassCastException. It
     * returns Unit.INSTANCE because a Kotlin function returning Unit still hands that object to
     * Java callers.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.a0(changed | 1);
        // Only the first flags word gets bit 0 set. For example, changed 4 becomes 5 while
        // changed1 4 stays 4.
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.a0(changed1);
        // The captured values go back in constructor order, followed by the new composer and both
        // flags words.
        PromotionScreenKt.PromotionPage(title, refreshing, listState, activeItems, inactiveItems, onBack, onRefresh, onItemClick,
                onRedeemClick, onSubmit, status, content, onRetry, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
