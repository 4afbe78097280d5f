/*
 * Click listener that asks the CouponFragment's presenter to fetch the detail of the bound coupon,
 * using the coupon's id.
 */
package app.coupon;

import android.view.View;

import com.lanvoza.model.domain.Coupon;

public final class CouponClickListener implements View.OnClickListener {
    public final int kind;
    public final CouponFragment fragment;
    public final Coupon coupon;

    public CouponClickListener(CouponFragment couponFragment, Coupon coupon, int kind) {
        this.kind = kind;
        this.fragment = couponFragment;
        this.coupon = coupon;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches make the same call, so every kind value gives the same result.
        switch (this.kind) {
            case 0:
                fragment.getPresenter().fetchCouponDetail(this.coupon.getId());
                return;
            default:
                fragment.getPresenter().fetchCouponDetail(this.coupon.getId());
                return;
        }
    }
}
