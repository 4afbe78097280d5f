package app.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON helpers of the in-app message parsing: objects to plain maps, arrays of objects to lists,
 * and optional strings that stay null when absent.
 */
object JsonUtils {

    /** The object's entries as a map; nested objects and arrays become maps and lists, JSON null becomes null. */
    @JvmStatic
    fun toMap(json: JSONObject): Map<String?, Any?> {
        val map = LinkedHashMap<String?, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = plain(json.opt(key))
        }
        return map
    }

    private fun plain(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { plain(value.opt(it)) }
        else -> value
    }

    /** The objects of the array under key, in order; entries that are not objects are skipped. A missing key gives an empty list. */
    @JvmStatic
    fun getObjectList(key: String, json: JSONObject): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        val array = json.optJSONArray(key) ?: return list
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { list.add(it) }
        }
        return list
    }

    @JvmStatic
    fun parseList(key: String, json: JSONObject): ArrayList<JSONObject> = getObjectList(key, json)

    /** The string under key, or null when the key is absent or JSON null. */
    @JvmStatic
    fun stringOrNull(key: String, json: JSONObject): String? =
        if (json.has(key) && !json.isNull(key)) json.optString(key) else null

    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = stringOrNull(key, json)
}
