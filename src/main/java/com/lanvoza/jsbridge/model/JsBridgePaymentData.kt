/*
 * Holds mutable payment state: an optional URL string, payway entries, whole-number order, unpaid
 * and paid amounts, and a status, all defaulted so an empty instance can be built.
 */
package com.lanvoza.jsbridge.model

data class JsBridgePaymentData(
    var paymentUrlString: String? = null,
    var payways: List<JsBridgePaymentPayway> = listOf(),
    var orderAmount: Int? = null,
    var unpaidAmount: Int? = null,
    var paidAmount: Int? = null,
    var status: String? = null
)
