package app.promotion;

import androidx.compose.foundation.layout.FillElement;
import app.ui.components.BalloonSizeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Page content for the promotion pager. The VOUCHER and RENTAL_PLANS pages each draw their own
 * item source, and any other page draws nothing.
 */
public final class ActionBarContent implements pe.m_2 {

    public final a3.b_2 tabAction;

    public final a3.b_2 rentalPlansAction;

    public final PromotionStatus viewModel;

    public final Function2 content;

    public ActionBarContent(a3.b_2 stateSource, a3.b_2 stateSource2, PromotionStatus promotionStatus, Function2 function2) {
        this.tabAction = stateSource;
        this.rentalPlansAction = stateSource2;
        this.viewModel = promotionStatus;
        this.content = function2;
    }

    @Override // pe.m_2
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        k0.y_2 y_2Var = (k0.y_2) obj;
        int iIntValue = ((Number) obj2).intValue();
        B0.m_2 composer = (B0.m_2) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
        g0.r0_2 r0_2VarA = new g0.r0_2(8, 16, 8, 16);
        a3.b_2 stateSource;
        if (iIntValue == PromotionTab.VOUCHER.ordinal()) {
            stateSource = this.tabAction;
        } else {
            // This return comes before the composer is touched, so an unknown page composes
            // nothing at all.
            if (iIntValue != PromotionTab.RENTAL_PLANS.ordinal()) {
                return Unit.INSTANCE;
            }
            stateSource = this.rentalPlansAction;
        }
        B0.t_2 composerImpl = (B0.t_2) composer;
        composerImpl.V(1402059724);
        // Recreate the tab callback only when the content or the page index changed.
        boolean zIsInterface2 = composerImpl.g(this.content) | ((((iIntValue2 & 112) ^ 48) > 32 && composerImpl.e(iIntValue)) || (iIntValue2 & 48) == 32);
        Object objK = composerImpl.K();
        // The callback is also built when the remembered slot still equals B0.l_2.a, and it
        // captures the page index.
        if (zIsInterface2 || objK == B0.l_2.a) {
            objK = new BalloonSizeUpdater(iIntValue, 1, this.content);
            composerImpl.f0(objK);
        }
        Function1 function1 = (Function1) objK;
        composerImpl.r(false);
        int pagingItemsFlags = a3.b_2.f;
        // Both tabs share the same status and layout; only the item source differs.
        PromotionComposables.PromotionEntryList(fillElement, r0_2VarA, stateSource, this.viewModel, function1, composerImpl, 518);
        return Unit.INSTANCE;
    }
}
