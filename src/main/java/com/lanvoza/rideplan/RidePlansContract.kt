package com.lanvoza.rideplan

import android.content.Intent
import com.lanvoza.model.domain.TimePlan

/** What RidePlansPaymentActivity is started with and what it hands back. */
object RidePlansContract {

    /** The plan to buy, put under "key_time_plan" by the ride-plans tab (TimePlanComponents). */
    data class Input(val timePlan: TimePlan) {
        companion object {
            @Suppress("DEPRECATION")
            fun fromIntent(intent: Intent): Input =
                Input(requireNotNull(intent.getParcelableExtra<TimePlan>("key_time_plan")) { "no key_time_plan" })
        }
    }

    object Output {
        /** The bought plan (TimePlanPurchaseResult). */
        const val PURCHASE_RESULT = "result_time_plan_purchase"

        /** The coupon picked (RidePlansPaymentActivity.SelectCouponResult). */
        const val SELECTED_COUPON = "result_time_plan_discount"
    }
}
