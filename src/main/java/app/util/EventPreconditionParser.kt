/*
 * Reads an event precondition from a JSON object, checks each field and throws b_2 on bad values,
 * and also supplies a Compose modifier that attaches an InputElement only while enabled. JSON
 * lookup failures from the getters are caught and rethrown as b_2.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bridge.JsonOperation
import com.minevel.aiqua.sdk.inapp.precondition.b_2
import field.FieldController
import field.FieldState
import inapp.precondition.ConditionGroupType
import inapp.precondition.ConditionOperator
import inapp.precondition.PreconditionEvent
import input.InputElement
import input.InputState
import org.json.JSONException
import org.json.JSONObject
import text.TextOptions

fun parseEventPrecondition(jsonObject: JSONObject): PreconditionEvent {
    try {
        val operator = ConditionGroupType.parse(jsonObject.getString("operator"))
        val eventName = jsonObject.getString("eventName").let {
            // A JSON null comes back from getString as the text "null", so that text is rejected
            // along with an empty name.
            if (it.isNullOrEmpty() || it == "null") {
                throw b_2("Illegal event name", 0)
            }
            it
        }
        val count = jsonObject.getInt("count").let {
            // Count must be at least 1; for example, a count of 0 throws "Illegal count: 0".
            if (it <= 0) {
                throw b_2("Illegal count: $it")
            }
            it
        }
        val countOperatorRaw = jsonObject.getString("countOperator")
        // Matches the raw text against each operator's value; no match gives null, which is
        // rejected.
        val countOperator = ConditionOperator.values().firstOrNull { it.value == countOperatorRaw }
            ?: throw b_2("Illegal count operator: $countOperatorRaw")
        val jsonArray = jsonObject.getJSONArray("conditions")
        val conditions = ArrayList<JsonOperation>().apply {
            // Every element must be a JSON object; otherwise getJSONObject throws a JSONException,
            // which the catch below turns into b_2.
            repeat(jsonArray.length()) { index -> add(JsonOperation(jsonArray.getJSONObject(index))) }
        }
        return PreconditionEvent(conditions, count, countOperator, eventName, operator)
    } catch (e: JSONException) {
        throw b_2(e)
    }
}

// Attaches the input element only while enabled, reusing it until one of its inputs changes.
@Composable
fun Modifier.inputElement(
    state: InputState,
    fieldState: FieldState,
    active: Boolean,
    options: TextOptions,
    controller: FieldController,
    enabled: Boolean
): Modifier {
    return if (enabled) {
        then(remember(state, fieldState, active, options, controller) {
            InputElement(state, fieldState, active, options, controller)
        })
    } else {
        // When disabled the receiver is returned untouched and the remembered element leaves
        // composition, so enabling again builds a fresh InputElement.
        this
    }
}
