package com.lanvoza.model.domain

import serialization.ApiField
import serialization.SerializedName

/**
 * 可借用時段
 */
data class AllowTimePlan(

    @ApiField
    @SerializedName("id")
    val id: String,

    @ApiField
    @SerializedName("title")
    val title: String

)
