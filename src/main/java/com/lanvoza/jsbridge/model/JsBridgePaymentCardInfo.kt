/*
 * Holds a card's type, last four digits and expiration date as mutable strings, all required.
 */
package com.lanvoza.jsbridge.model

data class JsBridgePaymentCardInfo(
    var type: String,
    var last4Digits: String,
    var expirationDate: String
)
