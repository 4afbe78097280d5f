package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep as TrackedEvent

/**
 * QuestPhase parcels these by constant name, so renames break restoring them.
 */
enum class QuestPhaseStatus {
  @c_2("inProgress")
  PROGRESSING,

  @c_2("complete")
  @TrackedEvent
  COMPLETE,

  @c_2("rewardCollected")
  REWARD_COLLECTED,

  @c_2("outOfStock")
  OUT_OF_STOCK,

  @c_2("unknown")
  UNKNOWN
}
