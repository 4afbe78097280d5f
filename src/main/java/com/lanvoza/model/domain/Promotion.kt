package com.lanvoza.model.domain

import app.util.formatDateTime
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.time.ZonedDateTime

data class Promotion(
  @a_2
  @c_2("promotionType")
  val promotionType: PromotionType,

  @a_2
  @c_2("title")
  val title: String?,

  @a_2
  @c_2("description")
  val description: String,

  @a_2
  @c_2("discount")
  val discount: PromotionDiscount,

  @a_2
  @c_2("useBeginAt")
  val useBeginAt: ZonedDateTime?,

  @a_2
  @c_2("useEndAt")
  val useEndAt: ZonedDateTime?,

  @a_2
  @c_2("exchangedAt")
  val exchangedAt: ZonedDateTime?
) {
  /**
   * Null when exchangedAt is null; otherwise ReservationScreens.formatDateTime decides the text.
   */
  val exchangedAtText: String?
    get() {
      return exchangedAt?.let { it.formatDateTime() }
    }
}
