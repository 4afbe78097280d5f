/*
 * Gson-mapped result saying whether a support code exists and when it expires, with the expiry
 * kept as an unparsed string.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CloseSupportLoginResult(
    @Expose
    @SerializedName("hasSupportCode")
    val hasSupportCode: Boolean,
    @Expose
    @SerializedName("supportCodeExpiredAt")
    val supportCodeExpiredAt: String
)
