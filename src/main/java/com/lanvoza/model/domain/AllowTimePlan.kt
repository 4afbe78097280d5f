package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as ApiField
import com.google.gson.annotations.SerializedName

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
