/*
 * Price estimate parsed by Gson, holding the original price, the discount amount and the final
 * price as integers.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimePlanEstimate(
        @Expose @SerializedName("originalPrice") val originalPrice: Int,
        @Expose @SerializedName("discountAmount") val discountAmount: Int,
        @Expose @SerializedName("price") val price: Int
)
