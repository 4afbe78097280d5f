/*
 * Reads a payment error code and a payment type from JSON as ints, which stay 0 when absent; Java
 * callers can only read them.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _UserPaymentStatus {

  @Expose
  @SerializedName(value = "paymentErr")
  protected int paymentErr;

  @Expose
  @SerializedName(value = "paymentType")
  protected int paymentType;

  public int getPaymentErr() {
    return paymentErr;
  }

  public int getPaymentType() {
    return paymentType;
  }
}
