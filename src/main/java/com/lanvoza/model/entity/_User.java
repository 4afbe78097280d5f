/*
 * Holds a user's profile as Gson parses it: a nested rent state and time plan, a session token,
 * personal and contact details, status, category and group ids, an account photo and two integer
 * payment figures. No accessor derives or checks anything; each one returns or replaces its field
 * as is.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.model.domain.UserRentState;

/**
 * Fields of User as the server sends them.
 */
public class _User {

    /**
     * Null when the response omits rentState, as with every object and String field here.
     */
    @Expose
    @SerializedName("rentState")
    protected UserRentState rentState;

    /**
     * This key is separate from the accessToken and refreshToken keys in _LoginInfo; this class
     * holds only the session token.
     */
    @Expose
    @SerializedName("sessionToken")
    protected String sessionToken;

    @Expose
    @SerializedName("timePlan")
    protected TimePlan timePlan;

    @Expose
    @SerializedName("firstName")
    protected String firstName;

    @Expose
    @SerializedName("lastName")
    protected String lastName;

    /**
     * Birth is text rather than a date type, so it is kept in whatever format the server uses.
     */
    @Expose
    @SerializedName("birth")
    protected String birth;

    @Expose
    @SerializedName("gender")
    protected String gender;

    @Expose
    @SerializedName("idcardId")
    protected String idcardId;

    @Expose
    @SerializedName("license")
    protected String license;

    @Expose
    @SerializedName("phone")
    protected String phone;

    @Expose
    @SerializedName("address")
    protected String address;

    @Expose
    @SerializedName("contactEmail")
    protected String contactEmail;

    /**
     * This id is kept as a String, while userGroupId below is an int; code that compares the two
     * kinds of id must respect their different types.
     */
    @Expose
    @SerializedName("userStatusId")
    protected String userStatusId;

    @Expose
    @SerializedName("accountPhoto")
    protected String accountPhoto;

    /**
     * Because this is a primitive int, a missing key leaves 0, which cannot be told apart from a
     * group whose id is 0.
     */
    @Expose
    @SerializedName("userGroupId")
    protected int userGroupId;

    /**
     * userCategoryId and userCategoryName arrive as separate keys, and nothing here keeps them
     * consistent with each other.
     */
    @Expose
    @SerializedName("userCategoryId")
    protected String userCategoryId;

    @Expose
    @SerializedName("userCategoryName")
    protected String userCategoryName;

    /**
     * paymentErr and unpaidAmount are both primitive ints that default to 0 when absent; a JSON
     * value with a fraction or beyond the int range makes Gson reject the whole user object.
     */
    @Expose
    @SerializedName("paymentErr")
    protected int paymentErr;

    /**
     * Holds the amount exactly as sent; no sign or range check is applied, so negative values pass
     * through.
     */
    @Expose
    @SerializedName("unpaidAmount")
    protected int unpaidAmount;

    public UserRentState getRentState() {
        return rentState;
    }

    public void setRentState(UserRentState rentState) {
        this.rentState = rentState;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public TimePlan getTimePlan() {
        return timePlan;
    }

    public void setTimePlan(TimePlan timePlan) {
        this.timePlan = timePlan;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdcardId() {
        return idcardId;
    }

    public void setIdcardId(String idcardId) {
        this.idcardId = idcardId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getUserStatusId() {
        return userStatusId;
    }

    public void setUserStatusId(String userStatusId) {
        this.userStatusId = userStatusId;
    }

    public String getAccountPhoto() {
        return accountPhoto;
    }

    public void setAccountPhoto(String accountPhoto) {
        this.accountPhoto = accountPhoto;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getUserCategoryId() {
        return userCategoryId;
    }

    public void setUserCategoryId(String userCategoryId) {
        this.userCategoryId = userCategoryId;
    }

    public String getUserCategoryName() {
        return userCategoryName;
    }

    public void setUserCategoryName(String userCategoryName) {
        this.userCategoryName = userCategoryName;
    }

    public int getPaymentErr() {
        return paymentErr;
    }

    public void setPaymentErr(int paymentErr) {
        this.paymentErr = paymentErr;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }
}
