/*
 * Maps each order payment state to the string value it carries.
 */
package com.lanvoza.model.domain

enum class OrderStatus(val status: String) {
    PAID("paid"),
    UNPAID("unpaid"),
    UNPAID_WITH_FAIL("unpaidFailTrans")
}
