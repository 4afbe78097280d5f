/*
 * Quest count kinds read from JSON, with each server value mapped through @SerializedName.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class QuestCountType {
  @SerializedName("numberOfTimes")
  TIMES,

  @SerializedName("numberOfDays")
  DAYS,

  @SerializedName("unknown")
  UNKNOWN
}
