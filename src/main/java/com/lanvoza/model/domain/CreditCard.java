/*
 * Wraps a stored payment card and maps its raw type string to CreditCardType and to a card
 * background drawable. getCreditCardType is the single mapping step: getResourceId builds on it,
 * and isAvailable looks only at whether the type string is empty. writeToParcel writes type, last
 * four digits and expiry, and the Parcel constructor, used by CREATOR, reads them back in that
 * order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvoza.R;
import com.lanvoza.model.entity._CreditCard;

public class CreditCard extends _CreditCard implements Parcelable {

    /**
     * These are exact, case-sensitive strings compared with the type field; the enum below reuses
     * them as its raw values.
     */
    private static final String CARD_TYPE_VISA = "Visa";
    private static final String CARD_TYPE_MASTERCARD = "Mastercard";
    private static final String CARD_TYPE_JCB = "JCB";
    private static final String CARD_TYPE_UNION_PAY = "UnionPay";
    private static final String CARD_TYPE_AMERICAN_EXPRESS = "American Express";
    private static final String CARD_TYPE_DINERS_CLUB = "Diners Club";
    private static final String CARD_TYPE_DISCOVER = "Discover";
    private static final String CARD_TYPE_MAESTRO = "Maestro";

    public CreditCard() {
    }

    /**
     * Returns null for any string not in the list, so callers must handle null. A null type
     * throws, because switching on a null String raises NullPointerException.
     */
    public CreditCardType getCreditCardType() {

        switch (this.type) {

            case CARD_TYPE_VISA:
                return CreditCardType.VISA;
            case CARD_TYPE_MASTERCARD:
                return CreditCardType.MASTERCARD;
            case CARD_TYPE_JCB:
                return CreditCardType.JCB;
            case CARD_TYPE_UNION_PAY:
                return CreditCardType.UNION_PAY;
            case CARD_TYPE_AMERICAN_EXPRESS:
                return CreditCardType.AMERICAN_EXPRESS;
            case CARD_TYPE_DINERS_CLUB:
                return CreditCardType.DINERS_CLUB;
            case CARD_TYPE_DISCOVER:
                return CreditCardType.DISCOVER;
            case CARD_TYPE_MAESTRO:
                return CreditCardType.MAESTRO;
            default:
                return null;
        }
    }

    /**
     * There are three outcomes. An unrecognized type gives the fail background. Visa, Mastercard,
     * JCB and UnionPay get their own backgrounds. American Express, Diners Club, Discover and
     * Maestro fall through to the plain default background.
     */
    public int getResourceId() {
        if (getCreditCardType() == null) {
            return R.drawable.bg_pay_card_fail_default_v2;
        }
        // The null check above is needed because switching on a null enum would throw;
        // getCreditCardType is called a second time here and gives the same answer.
        switch (getCreditCardType()) {
            case VISA:
                return R.drawable.bg_pay_card_visa_v2;
            case MASTERCARD:
                return R.drawable.bg_pay_card_mastercard_v2;
            case JCB:
                return R.drawable.bg_pay_card_jcb_v2;
            case UNION_PAY:
                return R.drawable.bg_pay_card_union_pay_v2;
            default:
                return R.drawable.bg_pay_card_default_v2;
        }
    }

    /**
     * True for any non-empty type, including one that getCreditCardType does not recognize; such a
     * card counts as available but gets the fail background.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.last4Digits);
        dest.writeString(this.expirationDate);
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; all three may be null.
     */
    public CreditCard(Parcel in) {
        this.type = in.readString();
        this.last4Digits = in.readString();
        this.expirationDate = in.readString();
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * Each constant keeps the exact string that getCreditCardType matches for it, and getRawValue
     * returns that string.
     */
    public enum CreditCardType {

        VISA(CARD_TYPE_VISA),
        MASTERCARD(CARD_TYPE_MASTERCARD),
        JCB(CARD_TYPE_JCB),
        UNION_PAY(CARD_TYPE_UNION_PAY),
        AMERICAN_EXPRESS(CARD_TYPE_AMERICAN_EXPRESS),
        DINERS_CLUB(CARD_TYPE_DINERS_CLUB),
        DISCOVER(CARD_TYPE_DISCOVER),
        MAESTRO(CARD_TYPE_MAESTRO);

        private String rawValue;

        CreditCardType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }
}
