/*
 * Terms-and-conditions record parsed by Gson; the document is referenced by URL, and version may
 * be null.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TermsAndConditions(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("htmlUrl") val url: String,
    @Expose @SerializedName("version") val version: String?
)
