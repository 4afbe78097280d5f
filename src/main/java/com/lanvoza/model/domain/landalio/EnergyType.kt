package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose as ApiField
import com.google.gson.annotations.SerializedName

/**
 * 能源型態
 */
enum class EnergyType(val raw: String) {
    /** 電動車 */
    @ApiField @SerializedName("electric") ELECTRIC("electric"),

    /** 汽油車 */
    @ApiField @SerializedName("gasoline") GASOLINE("gasoline"),

    /** 混合動力 */
    @ApiField @SerializedName("hybrid") HYBRID("hybrid")
}
