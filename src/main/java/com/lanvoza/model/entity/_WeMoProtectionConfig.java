/*
 * Holds the after value and two pricing image URLs read from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _WeMoProtectionConfig {

  /**
   * The JSON key and the field are both after, but the accessors call it AfterVersion, so search
   * for getAfterVersion when tracing its use.
   */
  @Expose
  @SerializedName(value = "after")
  protected String after;

  @Expose
  @SerializedName(value = "pricingImageUrl")
  protected String pricingImageUrl;

  /**
   * Unlike the other fields, this one is public, so code can read or assign it without its
   * accessors.
   */
  @Expose
  @SerializedName(value = "pricingImageEngUrl")
  public String pricingImageEngUrl;

  public String getAfterVersion() { return after; }

  public String getPricingImageEngUrl() {
    return pricingImageEngUrl;
  }

  public String getPricingImageUrl() {
    return pricingImageUrl;
  }

  public void setAfterVersion(final String after) {
    this.after = after;
  }

  public void setPricingImageEngUrl(final String pricingImageEngUrl) {
    this.pricingImageEngUrl = pricingImageEngUrl;
  }

  public void setPricingImageUrl(final String pricingImageUrl) {
    this.pricingImageUrl = pricingImageUrl;
  }
}
