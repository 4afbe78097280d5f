package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Expiry is kept as a raw string; no date parsing happens here.
 */
data class CloseSupportLoginResult(
    @a_2
    @c_2("hasSupportCode")
    val hasSupportCode: Boolean,
    @a_2
    @c_2("supportCodeExpiredAt")
    val supportCodeExpiredAt: String
)
