/*
 * Renders one page of the promotion pager. The page index picks which LazyPagingItems list to
 * show: VOUCHER uses the first list and RENTAL_PLANS the second.
 * PromotionComposables.PromotionEntryList draws the chosen list together with the shared
 * PromotionStatus and a per-page callback built around content, which the composer remembers
 * between recompositions.
 */
package app.promotion;

import androidx.compose.foundation.layout.FillElement;
import app.ui.components.BalloonSizeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements kotlin.jvm.functions.Function4 {

    /**
     * Items for the VOUCHER page.
     */
    public final androidx.paging.compose.LazyPagingItems tabAction;

    /**
     * Items for the RENTAL_PLANS page.
     */
    public final androidx.paging.compose.LazyPagingItems rentalPlansAction;

    public final PromotionStatus viewModel;

    /**
     * Wrapped with the page index into the callback passed to the list.
     */
    public final Function2 content;

    public ActionBarContent(androidx.paging.compose.LazyPagingItems stateSource, androidx.paging.compose.LazyPagingItems stateSource2, PromotionStatus promotionStatus, Function2 function2) {
        this.tabAction = stateSource;
        this.rentalPlansAction = stateSource2;
        this.viewModel = promotionStatus;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return i(obj, obj2, obj3, obj4);
    }

    /**
     * Arguments arrive as pager scope, page index, composer and changed flags; the pager scope is
     * not read.
     */
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.pager.PagerScope y_2Var = (androidx.compose.foundation.pager.PagerScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        FillElement fillElement = androidx.compose.foundation.layout.SizeKt.c;
        androidx.compose.foundation.layout.PaddingValuesImpl r0_2VarA = new androidx.compose.foundation.layout.PaddingValuesImpl(8, 16, 8, 16);
        androidx.paging.compose.LazyPagingItems stateSource;
        if (iIntValue == PromotionTab.VOUCHER.ordinal()) {
            stateSource = this.tabAction;
        } else {
            if (iIntValue != PromotionTab.RENTAL_PLANS.ordinal()) {
                // Any index other than the two tabs draws nothing and leaves the composer
                // untouched.
                return Unit.INSTANCE;
            }
            stateSource = this.rentalPlansAction;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.V(1402059724);
        // Recreate the tab callback only when the content or the page index changed.
        boolean zIsInterface2 = composerImpl.g(this.content) | ((((iIntValue2 & 112) ^ 48) > 32 && composerImpl.e(iIntValue)) || (iIntValue2 & 48) == 32);
        Object objK = composerImpl.K();
        if (zIsInterface2 || objK == androidx.compose.runtime.Composer.Companion.a) {
            objK = new BalloonSizeUpdater(iIntValue, 1, this.content);
            composerImpl.f0(objK);
        }
        // Either the newly built BalloonSizeUpdater, tagged 1 and holding the page index and
        // content, or the value the composer returned.
        Function1 function1 = (Function1) objK;
        composerImpl.r(false);
        int pagingItemsFlags = androidx.paging.compose.LazyPagingItems.f;
        PromotionComposables.PromotionEntryList(fillElement, r0_2VarA, stateSource, this.viewModel, function1, composerImpl, 518);
        return Unit.INSTANCE;
    }
}
