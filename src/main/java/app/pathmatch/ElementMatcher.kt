/*
 * Reads one path element's matching criteria from a JSON object, where only class_name is required
 * and getString throws JSONException when it is absent.
 */
package app.pathmatch

import org.json.JSONObject

internal class ElementMatcher(component: JSONObject) {

    internal val className = component.getString("class_name")

    /**
     * -1 when the JSON gives no index.
     */
    internal val index = component.optInt("index", -1)

    internal val id = component.optInt("id")

    internal val text = component.optString("text")

    internal val tag = component.optString("tag")

    internal val description = component.optString("description")

    internal val hint = component.optString("hint")

    internal val matchBitmask = component.optInt("match_bitmask")
}
