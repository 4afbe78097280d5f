package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 能源型態
 */
enum class EnergyType(val raw: String) {
    /** 電動車 */
    @Expose @SerializedName("electric") ELECTRIC("electric"),

    /** 汽油車 */
    @Expose @SerializedName("gasoline") GASOLINE("gasoline"),

    /** 混合動力 */
    @Expose @SerializedName("hybrid") HYBRID("hybrid")
}
