/*
 * Describes one event rule: its name, condition list, required count with its comparison, and
 * group operator.
 */
package inapp.precondition

import app.bridge.JsonOperation

internal data class PreconditionEvent(
    val conditions: ArrayList<JsonOperation>,
    val count: Int,
    val countOperator: ConditionOperator,
    val eventName: String,
    val operator: ConditionGroupType
)
