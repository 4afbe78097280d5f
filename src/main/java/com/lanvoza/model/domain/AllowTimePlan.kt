package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 可借用時段
 */
data class AllowTimePlan(

    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("title")
    val title: String

)
