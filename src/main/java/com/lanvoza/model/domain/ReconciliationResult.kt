/*
 * Wraps the order returned by a reconciliation response. Order keeps the raw nullable status from
 * JSON.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReconciliationResult(
    @Expose
    @SerializedName("order")
    val order: Order,
) {
    data class Order(
        @Expose
        @SerializedName("id")
        val id: String,

        @Expose
        @SerializedName("status")
        val _status: TransactionStatus?,

        ) {
        /**
         * Falls back to UNKNOWN when the status is absent or null in the JSON.
         */
        val status: TransactionStatus
            get() = _status ?: TransactionStatus.UNKNOWN
    }
}
