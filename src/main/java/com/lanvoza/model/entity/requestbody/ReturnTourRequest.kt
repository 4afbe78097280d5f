/*
 * isDryRun is a nullable Int rather than a Boolean, so it is sent as a number or null.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReturnTourRequest(
    @Expose
    @SerializedName("isDryRun")
    val isDryRun: Int?
)
