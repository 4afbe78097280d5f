/*
 * Collects the fields of a sign-up form and carries them across Parcels. Callers fill it with
 * chained with* methods; each assigns one inherited field and returns the same instance. setPhotos
 * replaces the photo list without chaining. writeToParcel writes the photo list, eleven strings
 * and one int, and the Parcel constructor reads them back in the same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RegistrationForm;

import java.util.List;

public class RegistrationForm extends _RegistrationForm implements Parcelable {

    public RegistrationForm() {

    }

    /**
     * The photo list comes first and paymentType sits between email and fcmToken. Keep this order
     * in step with writeToParcel, or later strings land in the wrong fields.
     */
    protected RegistrationForm(Parcel in) {

        this.photos = in.createStringArrayList();

        this.invitationCode = in.readString();

        this.firstName = in.readString();

        this.phone = in.readString();

        this.idcardId = in.readString();

        this.birth = in.readString();

        this.contactEmail = in.readString();

        this.address = in.readString();

        this.email = in.readString();

        this.paymentType = in.readInt();

        this.fcmToken = in.readString();

        this.lastName = in.readString();

        this.gender = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeStringList(this.photos);

        dest.writeString(this.invitationCode);

        dest.writeString(this.firstName);

        dest.writeString(this.phone);

        dest.writeString(this.idcardId);

        dest.writeString(this.birth);

        dest.writeString(this.contactEmail);

        dest.writeString(this.address);

        dest.writeString(this.email);

        dest.writeInt(this.paymentType);

        dest.writeString(this.fcmToken);

        dest.writeString(this.lastName);

        dest.writeString(this.gender);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RegistrationForm> CREATOR = new Parcelable.Creator<RegistrationForm>() {
        @Override
        public RegistrationForm createFromParcel(Parcel source) {
            return new RegistrationForm(source);
        }

        @Override
        public RegistrationForm[] newArray(int size) {
            return new RegistrationForm[size];
        }
    };

    /**
     * Stores the given list reference itself, so later changes to that list show up in the form.
     */
    public final void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Example: new RegistrationForm().withFirstName(a).withLastName(b).withPaymentType(1) sets
     * three fields on one object; fields not named keep their earlier values.
     */
    public final RegistrationForm withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Each with* method overwrites its field even with null, so passing null clears a value set
     * earlier.
     */
    public final RegistrationForm withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public final RegistrationForm withIdcardId(String idcardId) {
        this.idcardId = idcardId;
        return this;
    }

    public final RegistrationForm withBirth(String birth) {
        this.birth = birth;
        return this;
    }

    public final RegistrationForm withContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
        return this;
    }

    public final RegistrationForm withAddress(String address) {
        this.address = address;
        return this;
    }

    public final RegistrationForm withEmail(String email) {
        this.email = email;
        return this;
    }

    public final RegistrationForm withFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        return this;
    }

    public final RegistrationForm withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public final RegistrationForm withGender(String gender) {
        this.gender = gender;
        return this;
    }

    public final RegistrationForm withPaymentType(int paymentType) {
        this.paymentType = paymentType;
        return this;
    }
}
