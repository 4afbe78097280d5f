/*
 * Wraps one-argument navigation steps, with the kind picking the step. Kind 0 and the default push
 * a route carrying an encoded URL. Kind 2 pushes the pick-up route for a reservation, and kind 1
 * installs a kind 2 instance as a receipt screen's pick-up handler. Kind 3 hands a chosen coupon
 * back to the previous screen and pops.
 */
package app.home;

import android.net.Uri;

import app.receipt.LandalioReceiptFragment;

import com.lanvoza.components.CouponItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kind fixes the expected argument type: String for 0, 2 and default, LandalioReceiptFragment
 * for 1, and CouponItemUiModel for 3.
 */
public final class WebNavigationLambda implements Function1 {
    public final int kind;
    public final androidx.navigation.NavController navigator;

    public WebNavigationLambda(androidx.navigation.NavController navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String url = (String) value;
                // Uri.encode also escapes slashes and spaces, so a b/c becomes a%20b%2Fc; the URL
                // stays one query value, and the web route decodes it.
                this.navigator.navigate("webview?encode_url=" + Uri.encode(url));
                break;
            case 1:
                ((LandalioReceiptFragment) value).navigator.setPickUp(new WebNavigationLambda(this.navigator, 2));
                break;
            case 2:
                String reservationId = (String) value;
                this.navigator.navigate("pick_up_vehicle/" + reservationId);
                break;
            case 3:
                CouponItemUiModel couponItemUiModel = (CouponItemUiModel) value;
                androidx.navigation.NavController navController = this.navigator;
                androidx.navigation.NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                // Without a previous entry, the coupon is dropped but the pop still happens.
                if (backStackEntry != null) {
                    androidx.lifecycle.SavedStateHandle handle = backStackEntry.getSavedStateHandle();
                    if (handle != null) {
                        handle.set("result_time_plan_discount", couponItemUiModel); // the ride-plans payment screen (out of the build) wrapped it as SelectCouponResult
                    }
                }
                // The result is written before popping, so it is already in the previous entry's
                // saved state when that screen returns to the top.
                navController.popBackStack();
                break;
            default:
                String termsUrl = (String) value;
                this.navigator.navigate("terms_detail/" + Uri.encode(termsUrl));
                break;
        }
        return unit;
    }
}
