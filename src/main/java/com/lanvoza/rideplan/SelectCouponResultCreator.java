/*
 * Rebuilds a coupon selection result from a Parcel and creates typed arrays of such results.
 */
package com.lanvoza.rideplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.components.CouponItemUiModel;

public final class SelectCouponResultCreator implements Parcelable.Creator {
    /**
     * Reads one int flag and, if it is nonzero, a coupon from the same parcel. For example, a 1
     * followed by coupon data gives a result holding that coupon. The writing side must use the
     * same order.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel dest) {
        // A leading 0 marks a result without a coupon.
        return new RidePlansPaymentActivity.SelectCouponResult((CouponItemUiModel) (dest.readInt() == 0 ? null
                : CouponItemUiModel.CREATOR.createFromParcel(dest)));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RidePlansPaymentActivity.SelectCouponResult[size];
    }
}
