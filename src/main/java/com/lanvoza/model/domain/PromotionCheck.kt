/*
 * Gson model of a promotion's description, title, discount and optional use window, read from the
 * JSON keys in @SerializedName.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Unlike Promotion, it has no type or exchange time and adds conflictPromotionTitle, which may be
 * null.
 */
data class PromotionCheck(
  @Expose
  @SerializedName("description")
  val description: String,

  @Expose
  @SerializedName("title")
  val title: String?,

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
  @SerializedName("conflictPromotionTitle")
  val conflictPromotionTitle: String?
)
