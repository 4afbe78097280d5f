/*
 * One payway entry with a required name and whole-number amount, plus optional card details.
 */
package com.lanvoza.jsbridge.model

data class JsBridgePaymentPayway(
    var payway: String,
    var amount: Int,
    var cardInfo: JsBridgePaymentCardInfo? = null

)
