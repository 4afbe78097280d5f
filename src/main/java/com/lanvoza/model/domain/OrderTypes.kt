/*
 * Pairs each order category with the lowercase camel-case string it carries.
 */
package com.lanvoza.model.domain

enum class OrderTypes(val type: String) {
    Rent("rent"),
    Ticket("ticket"),
    TimePlan("timePlan"),
    WalletArrears("walletArrears")
}
