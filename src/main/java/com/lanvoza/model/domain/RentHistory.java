/*
 * Parcelable form of the rent-history entity that adds display helpers on top of the inherited
 * fields: a label resource for a tag, a formatted ride distance, the unpaid balance and a paid
 * check. writeToParcel and the Parcel constructor handle the same seventeen fields in the same
 * order, with bills rebuilt through Bill.CREATOR.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RentHistory;

import java.time.ZonedDateTime;

import app.util.DensityUtils;
import com.lanvoza.R;

public class RentHistory extends _RentHistory implements Parcelable {

    public RentHistory() {
    }

    /**
     * Any tag not listed, such as "promo", falls back to rent_tag_other; the tag must not be null,
     * because switching on a null String throws NullPointerException.
     */
    public static int getTagText(String tag) {
        // Returns the string resource id of the tag's label
        switch (tag) {
            case "mengoPlan":
                return R.string.rent_tag_mengo_plan;
            case "junior":
                return R.string.rent_tag_junior;
            case "monthlyPlan":
                return R.string.rent_tag_monthly_plan;
            case "monthlyRate":
                return R.string.rent_tag_monthly_rate;
            case "hourlyPlan":
                return R.string.rent_tag_hourly_plan;
            case "specialPlan":
                return R.string.rent_tag_special_plan;
            case "standard":
                return R.string.rent_tag_standard;
            default:
                return R.string.rent_tag_other;
        }
    }

    public String getRideDistanceString() {
        // A negative distance is treated as unknown and shown as a dash; zero and above, including
        // 0.0, go to DensityUtils.formatDistance.
        if (this.rideDistance >= 0) {
            return DensityUtils.formatDistance(this.rideDistance);
        } else {
            return "-";
        }
    }

    public int getUnpaidAmounts() {
        // Subtracts the credit amount from the total, so a total of 150 with credit 50 gives 100;
        // the result goes negative if credit exceeds the total.
        return this.getTotalAmount() - this.getCreditAmount();
    }

    public boolean isPaid() {
        // Both "paid" and "paying" count as paid, so a payment in progress is not reported as
        // unpaid; status must be non-null or the equals call throws.
        return this.status.equals("paid") || this.status.equals("paying");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeSerializable(this.returnAt);
        dest.writeSerializable(this.pricingBeginUTCAt);
        dest.writeInt(this.totalAmount);
        dest.writeString(this.scooterId);
        dest.writeInt(this.totalRideMinutes);
        // rideDistance is a double, so it is written and read with the double methods, keeping any
        // negative value that getRideDistanceString shows as a dash.
        dest.writeDouble(this.rideDistance);
        dest.writeByte((byte) (this.isRedLabel ? 1 : 0));
        dest.writeStringList(this.tagTypes);
        dest.writeTypedList(this.bills);
        dest.writeInt(this.creditCardAmount);
        dest.writeInt(this.creditAmount);
        dest.writeInt(this.walletAmount);
        dest.writeInt(this.linePayAmount);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.orderAmount);
    }

    public RentHistory(Parcel in) {
        this.status = in.readString();
        this.returnAt = (ZonedDateTime) in.readSerializable();
        this.pricingBeginUTCAt = (ZonedDateTime) in.readSerializable();
        this.totalAmount = in.readInt();
        this.scooterId = in.readString();
        this.totalRideMinutes = in.readInt();
        this.rideDistance = in.readDouble();
        this.isRedLabel = in.readByte() != 0;
        this.tagTypes = in.createStringArrayList();
        this.bills = in.createTypedArrayList(Bill.CREATOR);
        this.creditCardAmount = in.readInt();
        this.creditAmount = in.readInt();
        this.walletAmount = in.readInt();
        this.linePayAmount = in.readInt();
        this.id = in.readString();
        this.type = in.readString();
        this.orderAmount = in.readInt();
    }

    public static final Creator<RentHistory> CREATOR = new Creator<RentHistory>() {
        @Override
        public RentHistory createFromParcel(Parcel source) {
            return new RentHistory(source);
        }

        @Override
        public RentHistory[] newArray(int size) {
            return new RentHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
