/*
 * Describes one wallet payment order read from JSON: its id, pay code, amount, bank, payment URL
 * and type, and its pay and due times.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _WalletOrder {

  @Expose
  @SerializedName(value = "id")
  protected String id;

  @Expose
  @SerializedName(value = "payCode")
  protected String payCode;

  /**
   * Pay time and due date stay raw strings, so no date parsing or time-zone handling happens here.
   */
  @Expose
  @SerializedName(value = "payTime")
  protected String payTime;

  /**
   * The only numeric field; as a primitive int it reads 0 when the key is absent.
   */
  @Expose
  @SerializedName(value = "amount")
  protected int amount;

  @Expose
  @SerializedName(value = "bank")
  protected String bank;

  @Expose
  @SerializedName(value = "payUrl")
  protected String payUrl;

  @Expose
  @SerializedName(value = "dueDate")
  protected String dueDate;

  /**
   * Has a setter but no getter, so Java code can set it while only Gson, which reads fields
   * directly, emits it.
   */
  @Expose
  @SerializedName(value = "paymentType")
  protected String paymentType;

  public int getAmount() {
    return amount;
  }

  public String getBank() {
    return bank;
  }

  public String getDueDate() {
    return dueDate;
  }

  public String getId() {
    return id;
  }

  public String getPayCode() {
    return payCode;
  }

  public String getPayTime() {
    return payTime;
  }

  public String getPayUrl() {
    return payUrl;
  }

  public void setAmount(final int amount) {
    this.amount = amount;
  }

  public void setBank(final String bank) {
    this.bank = bank;
  }

  public void setDueDate(final String dueDate) {
    this.dueDate = dueDate;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setPayCode(final String payCode) {
    this.payCode = payCode;
  }

  public void setPayTime(final String payTime) {
    this.payTime = payTime;
  }

  public void setPayUrl(final String payUrl) {
    this.payUrl = payUrl;
  }

  public void setPaymentType(final String paymentType) {
    this.paymentType = paymentType;
  }
}
