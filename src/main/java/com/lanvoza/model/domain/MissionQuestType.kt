/*
 * Gson maps each serialized name to its constant, so the JSON value specificRangeInDay arrives as
 * RANGE_IN_DAY.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class MissionQuestType {
    @SerializedName("daily") DAILY,

    @SerializedName("weekly") WEEKLY,

    @SerializedName("monthly") MONTHLY,

    @SerializedName("specificRangeInDay") RANGE_IN_DAY,

    @SerializedName("unknown") UNKNOWN,
}
