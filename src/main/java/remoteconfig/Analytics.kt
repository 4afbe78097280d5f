/*
 * Groups optional Airis and Rollbar settings and writes them into a JSONObject.
 */
package remoteconfig

import org.json.JSONObject

data class Analytics(
    val airis: Airis?,
    val rollbar: Rollbar?
) {

    /**
     * A null section reaches put as null, which org.json treats as a removal, so that key is
     * omitted.
     */
    fun toJson(): JSONObject {
        return JSONObject()
            .put("airis", airis?.let {
                JSONObject()
                    .put("api", it.api)
                    .put("domain", it.domain)
                    .put("aggregation", it.aggregation)
            })
            .put("rollbar", rollbar?.let {
                JSONObject()
                    .put("api", it.api)
            })
    }
}
