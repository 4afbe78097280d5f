package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.time.ZonedDateTime

/**
 * Only description and discount are non-null; title, both dates and conflictPromotionTitle may be
 * missing.
 */
data class PromotionCheck(
  @a_2
  @c_2("description")
  val description: String,

  @a_2
  @c_2("title")
  val title: String?,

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
  @c_2("conflictPromotionTitle")
  val conflictPromotionTitle: String?
)
