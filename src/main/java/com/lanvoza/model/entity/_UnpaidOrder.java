/*
 * Holds one unpaid order as Gson maps it to and from JSON, pairing the order's id, status,
 * creation time and amounts with the ticket sent under the extendData key. Gson fills the fields
 * directly by reflection, so the accessors serve only Java callers.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Ticket;
import com.lanvoza.model.domain.TransactionStatus;

import java.time.ZonedDateTime;

public class _UnpaidOrder {

  @Expose
  @SerializedName(value = "orderId")
  protected String orderId;

  @Expose
  @SerializedName(value = "extendData")
  protected Ticket ticket;

  @Expose
  @SerializedName(value = "status")
  protected TransactionStatus status;

  @Expose
  @SerializedName(value = "createdAt")
  protected ZonedDateTime createdAt;

  /**
   * Both amounts are primitive ints, so a key missing from the JSON leaves them at 0 rather than
   * null.
   */
  @Expose
  @SerializedName(value = "orderAmount")
  protected int orderAmount;

  @Expose
  @SerializedName(value = "unpaidAmount")
  protected int unpaidAmount;

  @Expose
  @SerializedName(value = "bankTrustCardNo")
  protected String bankTrustCardNo;

  @Expose
  @SerializedName(value = "type")
  protected int type;

  public String getBankTrustCardNo() {
    return bankTrustCardNo;
  }

  public ZonedDateTime getCreatedAt() {
    return createdAt;
  }

  public int getOrderAmount() {
    return orderAmount;
  }

  public String getOrderId() {
    return orderId;
  }

  public TransactionStatus getStatus() {
    return status;
  }

  public Ticket getTicket() {
    return ticket;
  }

  public int getType() {
    return type;
  }

  public int getUnpaidAmount() {
    return unpaidAmount;
  }

  public void setCreatedAt(final ZonedDateTime createdAt) {
    this.createdAt = createdAt;
  }

  public void setOrderId(final String orderId) {
    this.orderId = orderId;
  }

  public void setStatus(final TransactionStatus status) {
    this.status = status;
  }

  public void setUnpaidAmount(final int unpaidAmount) {
    this.unpaidAmount = unpaidAmount;
  }
}
