package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName as c_2

enum class QuestCountType {
  @c_2("numberOfTimes")
  TIMES,

  @c_2("numberOfDays")
  DAYS,

  /**
   * UNKNOWN maps to "unknown", unlike DiscountType.UNKNOWN, which has no mapping.
   */
  @c_2("unknown")
  UNKNOWN
}
