/*
 * Holds one condition read from the JSON keys op, param and value, matching op against each
 * ConditionOperator key; toJson writes the same three keys back.
 */
package app.bridge

import app.lifecycle.Logger2
import org.json.JSONObject

class JsonOperation(jsonObject: JSONObject) {
    // match the operator by its key
    val operator: ConditionOperator? = jsonObject.optString("op", "").let { raw ->
        ConditionOperator.values().firstOrNull { it.key() == raw }
    }

    init {
        // An unknown or absent op leaves operator null, and toJson then writes a null op.
        if (operator == null) {
            Logger2.logger.info("Unsupported operator (null)")
        }
    }

    val param: String = jsonObject.optString("param", "")
    val value: Any? = jsonObject.opt("value")

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("op", operator?.key())
        jsonObject.put("param", param)
        jsonObject.put("value", value)
        return jsonObject
    }
}
