/*
 * Holds a VIP purchase's order id, amount and estimated end time, read from JSON by Gson and
 * passed around as a Parcelable.
 */
package com.lanvoza.model.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * estimatedEndAt is a ZonedDateTime, which Parcelize can write because that type implements
 * Serializable.
 */
@Parcelize
data class VipPurchase(
    @Expose
    @SerializedName("orderId")
    val orderId: String,
    @Expose
    @SerializedName("amount")
    val amount: Int,
    @Expose
    @SerializedName("estimatedEndAt")
    val estimatedEndAt: ZonedDateTime,
) : Parcelable
