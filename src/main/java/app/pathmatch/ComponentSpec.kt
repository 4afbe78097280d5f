/*
 * Builds a component description from a JSON object: its name, optional value, a path type
 * defaulting to "absolute", and the ordered element matchers of its path.
 */
package app.pathmatch

import org.json.JSONObject

internal class ComponentSpec(component: JSONObject) {

    internal val name = component.getString("name")

    internal val value = component.optString("value")

    internal val pathType = component.optString("path_type", "absolute")

    /**
     * Stays empty when "path" is missing or has no entries.
     */
    internal val path = ArrayList<ElementMatcher>().also { list ->
        component.optJSONArray("path")?.let { array ->
            array.length().takeIf {
                it > 0
            }?.let { it ->
                for (i in 0 until it) {
                    list.add(ElementMatcher(array.getJSONObject(i)))
                }
            }
        }
    }
}
