/*
 * Pairs a purchased time-plan order with the plan it came from.
 */
package app.core

import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanOrder

data class PurchasedResult(val purchasedOrder: TimePlanOrder, val originalTimePlan: TimePlan)
