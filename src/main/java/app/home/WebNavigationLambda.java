package app.home;

import android.net.Uri;

import app.receipt.LandalioReceiptFragment;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.rideplan.RidePlansPaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kind fixes the expected argument type: String for 0, 2 and default, LandalioReceiptFragment
 * for 1, and CouponItemUiModel for 3.
 */
public final class WebNavigationLambda implements Function1 {
    public final int kind;
    public final V2.G_2 navigator;

    public WebNavigationLambda(V2.G_2 navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // The URL is encoded so it travels as a single route argument. RouteComposable
                // reads it back from "encode_url" and decodes it.
                V2.G_2.m(this.navigator, B0.n_2.q("webview?encode_url=", Uri.encode(str)), null, 6);
                break;
            case 1:
                ((LandalioReceiptFragment) obj).navigator = new WebNavigationLambda(this.navigator, 2);
                break;
            case 2:
                String str2 = (String) obj;
                V2.G_2.m(this.navigator, B0.n_2.q("pick_up_vehicle/", str2), null, 6);
                break;
            case 3:
                CouponItemUiModel couponItemUiModel = (CouponItemUiModel) obj;
                V2.G_2 navController = this.navigator;
                V2.m_2 backStackEntry = navController.i();
                if (backStackEntry != null) {
                    androidx.lifecycle.i0_2 handle = backStackEntry.b();
                    if (handle != null) {
                        // The result is stored before n() runs. If i() or b() returns null, the
                        // coupon is dropped but n() still runs.
                        handle.d(new RidePlansPaymentActivity.SelectCouponResult(couponItemUiModel), "result_time_plan_discount");
                    }
                }
                navController.n();
                break;
            default:
                String str3 = (String) obj;
                V2.G_2.m(this.navigator, B0.n_2.q("terms_detail/", Uri.encode(str3)), null, 6);
                break;
        }
        return unit;
    }
}
