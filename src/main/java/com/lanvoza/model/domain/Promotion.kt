/*
 * Gson model of one promotion: its type, texts, discount, optional use window and optional
 * exchange time. Each @Expose field maps to the JSON key named in its @SerializedName.
 */
package com.lanvoza.model.domain

import app.util.formatDateTime
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class Promotion(
  @Expose
  @SerializedName("promotionType")
  val promotionType: PromotionType,

  @Expose
  @SerializedName("title")
  val title: String?,

  @Expose
  @SerializedName("description")
  val description: String,

  @Expose
  @SerializedName("discount")
  val discount: PromotionDiscount,

  @Expose
  @SerializedName("useBeginAt")
  val useBeginAt: ZonedDateTime?,

  @Expose
  @SerializedName("useEndAt")
  val useEndAt: ZonedDateTime?,

  @Expose
  @SerializedName("exchangedAt")
  val exchangedAt: ZonedDateTime?
) {
  /**
   * Null when exchangedAt is null; otherwise it is exchangedAt formatted by formatDateTime. It is
   * worked out again on each read, not stored.
   */
  val exchangedAtText: String?
    get() {
      return exchangedAt?.let { it.formatDateTime() }
    }
}
