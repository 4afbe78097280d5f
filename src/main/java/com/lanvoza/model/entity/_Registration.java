/*
 * Carries the result of a registration as Gson parses it: the access and refresh token pair, plus
 * the new account's id, names, creation time, login type, two email fields, two credit amounts and
 * an id card number. Every field except the two ints is a String stored as received.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of Registration as the server sends them.
 */
public class _Registration {

    /**
     * The token fields use the same JSON keys and getter names as _LoginInfo, so code holding
     * either object reads the tokens the same way.
     */
    @Expose
    @SerializedName("accessToken")
    protected String accessToken;

    @Expose
    @SerializedName("refreshToken")
    protected String refreshToken;

    @Expose
    @SerializedName("userId")
    protected String userId;

    @Expose
    @SerializedName("firstName")
    protected String firstName;

    @Expose
    @SerializedName("lastName")
    protected String lastName;

    /**
     * Kept as text; this class does not parse or check the date format.
     */
    @Expose
    @SerializedName("createDt")
    protected String createDt;

    @Expose
    @SerializedName("loginType")
    protected String loginType;

    /**
     * contactEmail and email are separate keys, so one may be set while the other is null.
     */
    @Expose
    @SerializedName("contactEmail")
    protected String contactEmail;

    @Expose
    @SerializedName("email")
    protected String email;

    /**
     * Both credit values are primitive ints that default to 0 when the server leaves them out, so
     * a 0 may mean either no credit or a missing key.
     */
    @Expose
    @SerializedName("inviterCredit")
    protected int inviterCredit;

    @Expose
    @SerializedName("inviteeCredit")
    protected int inviteeCredit;

    @Expose
    @SerializedName("idcardId")
    protected String idcardId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getInviterCredit() {
        return inviterCredit;
    }

    public void setInviterCredit(int inviterCredit) {
        this.inviterCredit = inviterCredit;
    }

    public int getInviteeCredit() {
        return inviteeCredit;
    }

    public void setInviteeCredit(int inviteeCredit) {
        this.inviteeCredit = inviteeCredit;
    }

    public String getIdcardId() {
        return idcardId;
    }

    public void setIdcardId(String idcardId) {
        this.idcardId = idcardId;
    }
}
