/*
 * Gathers the values of a registration form: photo names, an invitation code, personal details,
 * contact data, an integer payment type and an fcmToken string, each tied to a JSON key by Gson.
 * Unlike the other fields, paymentType is an int, so it serializes as a JSON number.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of RegistrationForm as the server sends them.
 */
public class _RegistrationForm {

    /**
     * Null until set; the setter stores the given list by reference, so edits the caller makes
     * afterwards also reach the serialized form.
     */
    @Expose
    @SerializedName("photos")
    protected List<String> photos;

    @Expose
    @SerializedName("invitationCode")
    protected String invitationCode;

    @Expose
    @SerializedName("firstName")
    protected String firstName;

    @Expose
    @SerializedName("phone")
    protected String phone;

    @Expose
    @SerializedName("idcardId")
    protected String idcardId;

    /**
     * Held as free text; nothing here enforces a date format.
     */
    @Expose
    @SerializedName("birth")
    protected String birth;

    @Expose
    @SerializedName("contactEmail")
    protected String contactEmail;

    @Expose
    @SerializedName("address")
    protected String address;

    @Expose
    @SerializedName("email")
    protected String email;

    /**
     * This is a primitive int, so if it is never set it is written as 0 rather than left out.
     */
    @Expose
    @SerializedName("paymentType")
    protected int paymentType;

    /**
     * With Gson's default settings, null String fields are left out of the JSON, so unset values
     * like this one are not sent unless the Gson instance is set to serialize nulls.
     */
    @Expose
    @SerializedName("fcmToken")
    protected String fcmToken;

    @Expose
    @SerializedName("lastName")
    protected String lastName;

    /**
     * Gender is a free string; nothing here checks it against a set of allowed values.
     */
    @Expose
    @SerializedName("gender")
    protected String gender;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcardId() {
        return idcardId;
    }

    public void setIdcardId(String idcardId) {
        this.idcardId = idcardId;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
