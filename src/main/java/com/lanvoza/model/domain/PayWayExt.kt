/*
 * Extension functions that turn a PayWay into what a payment row shows: a label, a price string
 * and an optional leading icon. Each function compares payWayType.rawValue with the PayWayType
 * constants, so an unlisted type falls through to an empty label or a null icon. The functions
 * share no state and can be called in any order.
 */
package com.lanvoza.model.domain

import android.content.Context

import com.lanvoza.R


/**
 * Wallet, CREDIT and rebate voucher types get a fixed string resource. LINE_PAY, PLUS_PAY and
 * APPLE_PAY show the card's last four digits instead.
 */
fun PayWay.getDisplayName(context: Context): String {
    val type = this.payWayType.rawValue
    return when {
        type == PayWay.PayWayType.WEMO_WALLET.rawValue -> {
            context.getString(R.string.share_memo_wallet)
        }
        type == PayWay.PayWayType.CREDIT.rawValue -> {
            context.getString(R.string.nav_title_credit_card)
        }
        type == PayWay.PayWayType.REBATE_VOUCHER.rawValue -> {
            context.getString(R.string.payment_payway_rebate_voucher)
        }
        type == PayWay.PayWayType.LINE_PAY.rawValue ||
            type == PayWay.PayWayType.PLUS_PAY.rawValue ||
            type == PayWay.PayWayType.APPLE_PAY.rawValue -> {
            // For these types, a missing cardInfo gives an empty label rather than a placeholder.
            this.cardInfo?.last4Digits ?: ""
        }
        type == PayWay.PayWayType.CREDIT_CARD.rawValue -> {
            // A CREDIT_CARD without cardInfo falls back to a generic card-number string.
            this.cardInfo?.last4Digits ?: context.getString(R.string.card_cardinfo_cardnum)
        }
        else -> {
            ""
        }
    }
}

fun PayWay.getDisplayPrice(context: Context): String {
    return StringBuilder().also {
        // Only rebate vouchers get a leading minus. Every other type shows the formatted amount
        // unsigned.
        if (payWayType.rawValue == PayWay.PayWayType.REBATE_VOUCHER.rawValue) {
            it.append("-")
        }
        it.append(context.getString(R.string.price_ntd_format, amount))
    }.toString()
}

fun PayWay.getStartIconRes(): Int? {
    val type = this.payWayType.rawValue
    return when {
        type == PayWay.PayWayType.CREDIT_CARD.rawValue -> {
            // The card brand picks the drawable. An unlisted brand and a missing cardInfo both
            // fall to the default card icon.
            when (this.cardInfo?.creditCardType) {
                CreditCard.CreditCardType.VISA -> {
                    R.drawable.card_type_visa
                }
                CreditCard.CreditCardType.MASTERCARD -> {
                    R.drawable.card_type_mastercard
                }
                CreditCard.CreditCardType.JCB -> {
                    R.drawable.card_type_jcb
                }
                CreditCard.CreditCardType.UNION_PAY -> {
                    R.drawable.card_type_union_pay
                }
                CreditCard.CreditCardType.AMERICAN_EXPRESS -> {
                    R.drawable.card_type_american_express
                }
                else -> {
                    R.drawable.ic_card_default_type
                }
            }
        }
        type == PayWay.PayWayType.WEMO_WALLET.rawValue -> {
            R.drawable.ic_card_wallet_type
        }
        type == PayWay.PayWayType.LINE_PAY.rawValue -> {
            R.drawable.ic_card_line_pay_type
        }
        type == PayWay.PayWayType.PLUS_PAY.rawValue -> {
            R.drawable.ic_card_plus_pay_type
        }
        else -> {
            // Null means no start icon. This covers CREDIT, REBATE_VOUCHER and APPLE_PAY as well
            // as any unlisted type.
            null
        }
    }
}
