package com.lanvoza.model.domain.landalio

import serialization.ApiField
import serialization.SerializedName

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
