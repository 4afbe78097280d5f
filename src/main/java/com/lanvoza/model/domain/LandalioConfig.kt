package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName

/**
 * Properties map to the JSON keys "enable" and "url". Renaming a property does not change its key.
 */
data class LandalioConfig(
    @Exposed
    @SerializedName("enable")
    val enable: Boolean,
    @Exposed
    @SerializedName("url")
    val url: String
)
