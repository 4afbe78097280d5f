/*
 * Holds a group of precondition events with the operator that joins them, and writes the group out
 * as JSON.
 */
package inapp.precondition

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal data class AdditionalCondition(
    val events: ArrayList<PreconditionEvent>,
    val operator: ConditionGroupType
) {
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        // Each event becomes an object whose conditions use their own toJson. The operators and
        // countOperator are written as their value() strings.
        this.put("events", JSONArray(events.map { event ->
            JSONObject().apply {
                put("conditions", JSONArray(event.conditions.map { it.toJson() }))
                put("count", event.count)
                put("countOperator", event.countOperator.value())
                put("eventName", event.eventName)
                put("operator", event.operator.value())
            }
        }))
        // The qualified this points at the group's own operator, not the inner JSONObject.
        this.put("operator", this@AdditionalCondition.operator.value())
    }
}
