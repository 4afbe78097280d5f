/*
 * Turns two-argument callbacks into navigation through G_2.m on the held controller. Index 0
 * builds an invite_info route that carries both discount values under the keys ComposableFactory
 * case 0 reads. Any other index stores the chosen coupon and opens the plan's voucher selection
 * route.
 */
package app.compose.screens;

import V2.G_2;

import androidx.lifecycle.i0_2;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.TimePlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationCallback implements Function2 {

    public final int caseIndex;
    public final G_2 navigator;

    public NavigationCallback(G_2 navController, int i) {
        this.caseIndex = i;
        this.navigator = navController;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                Integer discountContent = (Integer) obj;
                Integer discountQuantity = (Integer) obj2;
                // String concatenation writes a null Integer as the text null, so 3 and null give
                // invite_info?discountContent=3&discountQuantity=null.
                G_2.m(this.navigator, "invite_info?discountContent=" + discountContent + "&discountQuantity=" + discountQuantity, null, 6);
                return Unit.a;
            default:
                TimePlan plan = (TimePlan) obj;
                CouponItemUiModel couponItemUiModel = (CouponItemUiModel) obj2;
                G_2 navController = this.navigator;
                V2.m_2 entry = (V2.m_2) navController.g.s();
                if (entry != null) {
                    i0_2 handle = entry.b();
                    if (handle != null) {
                        // The coupon is stored before navigating; when s() or b() returns null the
                        // store is skipped and navigation still happens.
                        handle.d(couponItemUiModel, "checked_coupon");
                    }
                }
                G_2.m(navController, "ride_plans_voucher_selection/" + plan.getId(), null, 6);
                return Unit.a;
        }
    }
}
