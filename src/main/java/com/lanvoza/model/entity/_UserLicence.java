/*
 * Carries two licence flags from JSON; a missing key leaves its primitive boolean false.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _UserLicence {

  @Expose
  @SerializedName(value = "hasLicence")
  protected boolean hasLicence;

  @Expose
  @SerializedName(value = "allowRegister")
  protected boolean allowRegister;
}
