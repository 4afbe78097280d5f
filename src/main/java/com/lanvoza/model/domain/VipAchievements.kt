/*
 * Holds two integer VIP statistics, subscriptionDay and tripCount, together with the statisticAt
 * time they belong to, all read from JSON by Gson.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class VipAchievements(
    @Expose
    @SerializedName("subscriptionDay")
    val subscriptionDay: Int,
    @Expose
    @SerializedName("tripCount")
    val tripCount: Int,
    @Expose
    @SerializedName("statisticAt")
    val statisticAt: ZonedDateTime,
)
