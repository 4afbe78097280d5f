/*
 * Response of the credit-card creation request, mapped by Gson from JSON whose "Content" field
 * holds a PostContent. It is Parcelable so it can travel in an Intent; PaymentActivity hands it to
 * the card web view this way. The parcel carries the content together with the inherited isSuccess
 * and result fields.
 */
package com.lanvoza.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvoza.model.domain.PostContent;

public class CreateCreditCardResult extends SimpleRequestResult implements Parcelable {

    @Expose
    @SerializedName("Content")
    private PostContent content;

    public PostContent getContent() {
        return content;
    }

    public void setContent(PostContent content) {
        this.content = content;
    }

    public static final Creator<CreateCreditCardResult> CREATOR = new Creator<CreateCreditCardResult>() {
        @Override
        public CreateCreditCardResult createFromParcel(Parcel source) {
            return new CreateCreditCardResult(source);
        }

        @Override
        public CreateCreditCardResult[] newArray(int size) {
            return new CreateCreditCardResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.result);
    }

    public CreateCreditCardResult() {
    }

    /**
     * Reads content, isSuccess and result in the order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected CreateCreditCardResult(Parcel in) {
        this.content = in.readParcelable(PostContent.class.getClassLoader());
        this.isSuccess = in.readByte() != 0;
        this.result = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
