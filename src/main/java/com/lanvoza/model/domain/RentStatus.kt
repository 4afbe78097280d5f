/*
 * Lists the rent states that Gson decodes from the numeric codes given in each constant's
 * serialized name.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RentStatus {
    @SerializedName("0")
    @Expose
    NO_RENTING,

    @SerializedName("1")
    @Expose
    RESERVING,

    @SerializedName("2")
    @Expose
    RENTING,

    @SerializedName("4")
    @Expose
    OVER_TIME
}
