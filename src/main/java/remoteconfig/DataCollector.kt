/*
 * Holds data collection settings with defaults, so any omitted constructor argument falls back,
 * and serialises all of them to JSON.
 */
package remoteconfig

import org.json.JSONObject

data class DataCollector(
    val batchInterval: Long = 15,
    val deepLinkAttributionWindow: Long = 0,
    val trackInstallReferrer: Boolean = false,
    val appendAdvertisingId: Boolean = false,
    val asiField: String? = null
) {

    /**
     * A null asiField removes that key instead of writing JSON null, and the other four fields are
     * always present.
     */
    fun toJson(): JSONObject {
        return JSONObject()
            .put("batchInterval", batchInterval)
            .put("deepLinkAttributionWindow", deepLinkAttributionWindow)
            .put("trackInstallReferrer", trackInstallReferrer)
            .put("appendAdvertisingId", appendAdvertisingId)
            .put("asiField", asiField)
    }
}
