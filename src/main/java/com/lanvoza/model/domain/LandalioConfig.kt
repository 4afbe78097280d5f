/*
 * Gson model of an enable flag and a url, each mapped by its JSON name and marked @Expose.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandalioConfig(
    @Expose
    @SerializedName("enable")
    val enable: Boolean,
    @Expose
    @SerializedName("url")
    val url: String
)
