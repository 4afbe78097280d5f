/*
 * cacheStorage is lateinit and must be assigned before loadCachedUser runs. The helper reads the
 * cached "user_server" entry, which holds a "value" object and a "type" string checked by
 * CacheStorage.checkType.
 */
package com.minevel.aiqua.sdk

import app.core.CacheStorage
import org.json.JSONException
import org.json.JSONObject

internal class UserServerCache{
    lateinit var cacheStorage: CacheStorage

    companion object {
        internal fun loadCachedUser(self: UserServerCache): JSONObject? {
            val jsonObject = self.cacheStorage.readCachedJson("user_server")
            var obj: JSONObject? = null
            // A missing entry returns null. A malformed entry is thrown as a ClassCastException
            // carrying the JSON error message, not as a JSONException.
            return if (jsonObject == null) {
                null
            } else {
                try {
                    obj = jsonObject.getJSONObject("value")
                    val type = jsonObject.getString("type")
                    CacheStorage.checkType(obj, type)
                    obj
                } catch (e: JSONException) {
                    throw ClassCastException(e.message)
                }
            }
        }
    }
}
