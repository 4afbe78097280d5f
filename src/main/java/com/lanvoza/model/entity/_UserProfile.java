/*
 * Maps a user's profile JSON onto fields through Gson: identity and name, birth date, address,
 * gender, group and category, ID card numbers, contact email and phone with their verification
 * state, and flags for uploaded photos and invitee promotions. Gson writes the fields directly, so
 * the getters and setters play no part in the JSON key names. Several fields use a Java name that
 * differs from their JSON key, so match them to a payload by the @SerializedName value.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _UserProfile {

  @Expose
  @SerializedName(value = "id")
  protected String id;

  /**
   * Parsed as ZonedDateTime, unlike emailVerifiedAt, which stays a raw string. Gson has no
   * built-in java.time adapter, so how the birth text becomes a ZonedDateTime depends on the Gson
   * instance in use.
   */
  @Expose
  @SerializedName(value = "birth")
  protected ZonedDateTime birth;

  @Expose
  @SerializedName(value = "firstName")
  protected String firstName;

  @Expose
  @SerializedName(value = "lastName")
  protected String lastName;

  @Expose
  @SerializedName(value = "address")
  protected String address;

  @Expose
  @SerializedName(value = "gender")
  protected String gender;

  /**
   * A primitive int, so a payload without userGroupId yields 0. It has a getter but no setter, so
   * Java code cannot change it after parsing.
   */
  @Expose
  @SerializedName(value = "userGroupId")
  protected int userGroupId;

  @Expose
  @SerializedName(value = "userCategoryId")
  protected String userCategoryId;

  @Expose
  @SerializedName(value = "userCategoryName")
  protected String userCategoryName;

  /**
   * The JSON key idcard is all lowercase, unlike the field idCard; only the annotation value
   * decides the key.
   */
  @Expose
  @SerializedName(value = "idcard")
  protected String idCard;

  /**
   * The JSON key ocrIdCardId feeds ocrIdCard, which the accessors read and write under the shorter
   * name.
   */
  @Expose
  @SerializedName(value = "ocrIdCardId")
  protected String ocrIdCard;

  @Expose
  @SerializedName(value = "contactEmail")
  protected String contactEmail;

  /**
   * Kept as the raw string from the JSON, so no date parsing happens here.
   */
  @Expose
  @SerializedName(value = "emailVerifiedAt")
  protected String emailVerifiedAt;

  @Expose
  @SerializedName(value = "phone")
  protected String phone;

  /**
   * The field keeps the is prefix, so both the JSON key and the field are isPhoneVerified, while
   * the setter is named setPhoneVerified.
   */
  @Expose
  @SerializedName(value = "isPhoneVerified")
  protected boolean isPhoneVerified;

  /**
   * The JSON key hasInviteePromotionDetail feeds hasInviteePromotions; the setter's parameter
   * keeps the JSON spelling.
   */
  @Expose
  @SerializedName(value = "hasInviteePromotionDetail")
  protected boolean hasInviteePromotions;

  @Expose
  @SerializedName(value = "hasIdCardPhotos")
  protected boolean hasIdCardPhotos;

  @Expose
  @SerializedName(value = "hasSelfiePhotos")
  protected boolean hasSelfiePhotos;

  @Expose
  @SerializedName(value = "hasLicensePhotos")
  protected boolean hasLicensePhotos;

  public String getAddress() {
    return address;
  }

  public ZonedDateTime getBirth() {
    return birth;
  }

  public String getContactEmail() {
    return contactEmail;
  }

  public String getEmailVerifiedAt() {
    return emailVerifiedAt;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getGender() {
    return gender;
  }

  public String getId() {
    return id;
  }

  public String getIdCard() {
    return idCard;
  }

  public String getLastName() {
    return lastName;
  }

  public String getOcrIdCard() {
    return ocrIdCard;
  }

  public String getPhone() {
    return phone;
  }

  public String getUserCategoryId() {
    return userCategoryId;
  }

  public String getUserCategoryName() {
    return userCategoryName;
  }

  public int getUserGroupId() {
    return userGroupId;
  }

  public boolean isHasIdCardPhotos() {
    return hasIdCardPhotos;
  }

  public boolean isHasInviteePromotions() {
    return hasInviteePromotions;
  }

  public boolean isHasLicensePhotos() {
    return hasLicensePhotos;
  }

  public boolean isHasSelfiePhotos() {
    return hasSelfiePhotos;
  }

  public boolean isPhoneVerified() {
    return isPhoneVerified;
  }

  public void setAddress(final String address) {
    this.address = address;
  }

  public void setBirth(final ZonedDateTime birth) {
    this.birth = birth;
  }

  public void setContactEmail(final String contactEmail) {
    this.contactEmail = contactEmail;
  }

  public void setEmailVerifiedAt(final String emailVerifiedAt) {
    this.emailVerifiedAt = emailVerifiedAt;
  }

  public void setGender(final String gender) {
    this.gender = gender;
  }

  public void setHasIdCardPhotos(final boolean hasIdCardPhotos) {
    this.hasIdCardPhotos = hasIdCardPhotos;
  }

  public void setHasInviteePromotions(final boolean hasInviteePromotionDetail) {
    this.hasInviteePromotions = hasInviteePromotionDetail;
  }

  public void setHasLicensePhotos(final boolean hasLicensePhotos) {
    this.hasLicensePhotos = hasLicensePhotos;
  }

  public void setHasSelfiePhotos(final boolean hasSelfiePhotos) {
    this.hasSelfiePhotos = hasSelfiePhotos;
  }

  public void setOcrIdCard(final String ocrIdCard) {
    this.ocrIdCard = ocrIdCard;
  }

  public void setPhone(final String phone) {
    this.phone = phone;
  }

  public void setPhoneVerified(final boolean phoneVerified) {
    isPhoneVerified = phoneVerified;
  }

  public void setUserCategoryId(final String userCategoryId) {
    this.userCategoryId = userCategoryId;
  }

  public void setUserCategoryName(final String userCategoryName) {
    this.userCategoryName = userCategoryName;
  }
}
