/*
 * Quest phase states read from JSON, with each server value mapped through @SerializedName.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

enum class QuestPhaseStatus {
  @SerializedName("inProgress")
  PROGRESSING,

  @SerializedName("complete")
  @Keep
  COMPLETE,

  @SerializedName("rewardCollected")
  REWARD_COLLECTED,

  @SerializedName("outOfStock")
  OUT_OF_STOCK,

  @SerializedName("unknown")
  UNKNOWN
}
