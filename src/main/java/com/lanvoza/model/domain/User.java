/*
 * Represents the signed-in user: inherited profile fields plus a rent state, a session token and a
 * time plan. Getters turn the raw status id string and the payment error code into the UserStatus
 * and PaymentState enums, and isValid, isReadyForPayment and isUnpaid are shortcuts over them.
 * Instances travel as JSON through Gson with toJson and fromJson, or across Parcels. For Parcels,
 * writeToParcel and the Parcel constructor share one order: the three fields declared here, then
 * sixteen inherited ones.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import app.support2.DateTimeUtils;
import com.lanvoza.model.entity._User;

public class User extends _User implements Parcelable {

    public enum UserStatus {

        DISABLED("0"),
        VALID("1"),
        PENDING("2"),
        PROFILE_INCOMPLETE("3");

        private String rawValue;

        UserStatus(String rawValue) {
            this.rawValue = rawValue;
        }

        public final String getRawValue() {
            return rawValue;
        }
    }

    /**
     * The raw values mirror the paymentErr codes 0 to 3 that getPaymentState reads.
     */
    public enum PaymentState {

        READY_FOR_PAYMENT(0),
        CARD_LINK_ERROR(1),
        WALLET_NO_MONEY(2),
        UNPAID(3);

        private int rawValue;

        PaymentState(int rawValue) {
            this.rawValue = rawValue;
        }

        public final int getRawValue() {
            return rawValue;
        }
    }

    private UserRentState rentState;
    private String sessionToken;
    public TimePlan timePlan;

    public final void setTimePlan(TimePlan timePlan) {
        this.timePlan = timePlan;
    }

    /**
     * userStatusId values outside "0" to "3" count as DISABLED, so isValid is true only for "1".
     */
    public final UserStatus getUserStatus() {
        switch (userStatusId) {
            case "0":
                return UserStatus.DISABLED;
            case "1":
                return UserStatus.VALID;
            case "2":
                return UserStatus.PENDING;
            case "3":
                return UserStatus.PROFILE_INCOMPLETE;
            default:
                return UserStatus.DISABLED;
        }
    }

    /**
     * Unknown codes map to WALLET_NO_MONEY rather than READY_FOR_PAYMENT; for example, a
     * paymentErr of 7 makes isReadyForPayment and isUnpaid both false.
     */
    public final PaymentState getPaymentState() {
        switch (paymentErr) {
            case 0:
                return PaymentState.READY_FOR_PAYMENT;
            case 1:
                return PaymentState.CARD_LINK_ERROR;
            case 2:
                return PaymentState.WALLET_NO_MONEY;
            case 3:
                return PaymentState.UNPAID;
            default:
                return PaymentState.WALLET_NO_MONEY;
        }
    }

    public final boolean isValid() {
        return this.getUserStatus().equals(UserStatus.VALID);
    }

    public final boolean isReadyForPayment() {
        return this.getPaymentState().equals(PaymentState.READY_FOR_PAYMENT);
    }

    public final boolean isUnpaid() {
        return this.getPaymentState().equals(PaymentState.UNPAID);
    }

    /**
     * Gson serialises the object's fields by reflection, so fields declared here, such as
     * sessionToken, are included alongside the inherited ones.
     */
    public static String toJson(User user) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(user);
        return json;
    }

    /**
     * Returns null when the text is not valid JSON for User, so callers must check for null.
     */
    public static User fromJson(String json) {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        User user;
        try {
            user = gson.fromJson(json, User.class);
        } catch (JsonSyntaxException e) {
            Log.getStackTraceString(e);
            return null;
        }

        return user;
    }

    public User() {

    }

    /**
     * Nested parcelables are read with their own class loaders, in the exact order writeToParcel
     * uses; userGroupId, paymentErr and unpaidAmount are ints, and the rest are strings.
     */
    protected User(Parcel in) {

        this.rentState = in.readParcelable(UserRentState.class.getClassLoader());

        this.sessionToken = in.readString();

        this.timePlan = in.readParcelable(TimePlan.class.getClassLoader());

        this.firstName = in.readString();

        this.lastName = in.readString();

        this.birth = in.readString();

        this.gender = in.readString();

        this.idcardId = in.readString();

        this.license = in.readString();

        this.phone = in.readString();

        this.address = in.readString();

        this.contactEmail = in.readString();

        this.userStatusId = in.readString();

        this.accountPhoto = in.readString();

        this.userGroupId = in.readInt();

        this.userCategoryId = in.readString();

        this.userCategoryName = in.readString();

        this.paymentErr = in.readInt();

        this.unpaidAmount = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(this.rentState, flags);

        dest.writeString(this.sessionToken);

        dest.writeParcelable(this.timePlan, flags);

        dest.writeString(this.firstName);

        dest.writeString(this.lastName);

        dest.writeString(this.birth);

        dest.writeString(this.gender);

        dest.writeString(this.idcardId);

        dest.writeString(this.license);

        dest.writeString(this.phone);

        dest.writeString(this.address);

        dest.writeString(this.contactEmail);

        dest.writeString(this.userStatusId);

        dest.writeString(this.accountPhoto);

        dest.writeInt(this.userGroupId);

        dest.writeString(this.userCategoryId);

        dest.writeString(this.userCategoryName);

        dest.writeInt(this.paymentErr);

        dest.writeInt(this.unpaidAmount);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Builds a new UserCategory from the two stored category fields on each call, so changing the
     * returned object does not update this user; use setUserCategory for that.
     */
    public final UserCategory getUserCategory() {
        UserCategory userCategory = new UserCategory();
        userCategory.setId(userCategoryId);
        userCategory.setName(userCategoryName);

        return userCategory;
    }

    /**
     * Copies the id and name out of the given category; a null category is not allowed, since its
     * getters are called directly.
     */
    public final void setUserCategory(UserCategory userCategory) {
        userCategoryId = userCategory.getId();
        userCategoryName = userCategory.getName();
    }


    /**
     * A missing plan counts as expired; otherwise the plan is expired when
     * DateTimeUtils.isBeforeNow reports its use end time as already past.
     */
    public final boolean isTimePlanExpired() {
        if (timePlan == null) {
            return true;
        }

        return DateTimeUtils.isBeforeNow(timePlan.getUseEndAt());
    }

}
