/*
 * Holds a user's purchased and subscribed ride plans as read from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PurchasedPlan;
import com.lanvoza.model.domain.SubscriptionPlan;

import java.util.Collections;
import java.util.List;

public class _UserRidePlans {

  /**
   * Defaults to an immutable empty list, so a payload lacking the key yields an empty list, not
   * null. The getters hand out this same list.
   */
  @Expose
  @SerializedName(value = "purchasedTimePlanDetails")
  protected List<PurchasedPlan> currentPlans = Collections.emptyList();

  @Expose
  @SerializedName(value = "subscribedTimePlans")
  protected List<SubscriptionPlan> subscribedPlans = Collections.emptyList();

  public List<PurchasedPlan> getCurrentPlans() {
    return currentPlans;
  }

  public List<SubscriptionPlan> getSubscribedPlans() {
    return subscribedPlans;
  }
}
