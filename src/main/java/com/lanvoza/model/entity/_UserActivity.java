/*
 * Describes one activity offered to a user: its id, code, link, end time, verification data, and
 * default and active flags. Gson reads and writes it as JSON through the exposed fields.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _UserActivity {

  @Expose
  @SerializedName(value = "activityId")
  protected String activityId;

  @Expose
  @SerializedName(value = "name")
  protected String name;

  @Expose
  @SerializedName(value = "useEndAt")
  protected ZonedDateTime useEndAt;

  @Expose
  @SerializedName(value = "url")
  protected String url;

  @Expose
  @SerializedName(value = "activityCode")
  protected String activityCode;

  /**
   * Gson binds by field, so the JSON keys stay isDefault and isActive even though the accessors
   * are named isDefault(), isActive(), setIsDefault and setIsActive.
   */
  @Expose
  @SerializedName(value = "isDefault")
  protected boolean isDefault;

  @Expose
  @SerializedName(value = "isActive")
  protected boolean isActive;

  /**
   * Starts at -1. Gson builds the object through the implicit no-argument constructor, so when the
   * JSON lacks verifyType the value stays -1 instead of falling to 0. A 0 in the JSON is therefore
   * distinct from an absent key.
   */
  @Expose
  @SerializedName(value = "verifyType")
  protected int verifyType = -1;

  @Expose
  @SerializedName(value = "verificationDetail")
  protected String verificationDetail;

  public String getActivityCode() {
    return activityCode;
  }

  public String getActivityId() {
    return activityId;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public ZonedDateTime getUseEndAt() {
    return useEndAt;
  }

  public String getVerificationDetail() {
    return verificationDetail;
  }

  public boolean isActive() {
    return isActive;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setActivityCode(final String activityCode) {
    this.activityCode = activityCode;
  }

  public void setActivityId(final String activityId) {
    this.activityId = activityId;
  }

  public void setIsActive(final boolean isActive) {
    this.isActive = isActive;
  }

  public void setIsDefault(final boolean aDefault) {
    this.isDefault = aDefault;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public void setUseEndAt(final ZonedDateTime useEndAt) {
    this.useEndAt = useEndAt;
  }

  public void setVerificationDetail(final String verificationDetail) {
    this.verificationDetail = verificationDetail;
  }

  public void setVerifyType(final int verifyType) {
    this.verifyType = verifyType;
  }
}
