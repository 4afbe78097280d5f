/*
 * Gson maps these lowercase strings to states; UNKNOWN lacks a serialized name, so Gson matches
 * "UNKNOWN".
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class TransactionStatus {
    @SerializedName("unpaid")
    UNPAID,

    @SerializedName("paying")
    PAYING,

    @SerializedName("paid")
    PAID,

    @SerializedName("cancel")
    CANCEL,

    UNKNOWN
}
