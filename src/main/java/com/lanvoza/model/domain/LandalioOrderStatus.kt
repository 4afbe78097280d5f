/*
 * Names order states that Gson reads and writes as the numeric-string code on each constant.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class LandalioOrderStatus {
    @SerializedName("1")
    UNPAID,

    @SerializedName("2")
    PAID,

    @SerializedName("3")
    CANCEL,

    @SerializedName("4")
    SETTLED,

    @SerializedName("5")
    PARTIAL_REFUND,

    @SerializedName("11")
    UNPAID_FAIL_TRANS,

    @SerializedName("19")
    UNPAID_FORGIVEN,

    @SerializedName("20")
    PAYING,

    @SerializedName("21")
    PAID_WITH_NO_INVOICE,

    /**
     * Carries no code, so Gson matches it only by its own name.
     */
    UNKNOWN
}
