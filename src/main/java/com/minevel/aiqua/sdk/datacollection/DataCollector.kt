/*
 * Wraps a ConfigHolder and a REST client. It exposes two values read from stored preferences on
 * every access: an error count, and the data URL built from the "dback_endpoint" and "appId"
 * preferences.
 */
package com.minevel.aiqua.sdk.datacollection

import android.content.Context
import app.analytics3.SdkUtils
import app.callbacks3.RestClient
import app.config.ConfigHolder

class DataCollector(private val context: Context, restClient: RestClient) {

    val prefs: ConfigHolder

    private val restClient: RestClient

    init {
        this.prefs = ConfigHolder(context, 0)
        this.restClient = restClient
    }

    val errorCount: Long
        get() {
            val context = prefs.context
            // Read fresh on each access, so it reflects the increments SendDataCallback writes to
            // "errors".
            return SdkUtils.getLongPref(0, context, "errors")
        }

    val dataUrl: String
        get() {
            val context = prefs.context
            val endpointStr = SdkUtils.getStringPrefOrDefault(
                context,
                "dback_endpoint",
                null
            )
            // Returns "" when either preference is missing or appId is empty; an endpoint E and
            // appId A give "E/A/data/".
            if (endpointStr == null) {
                return ""
            }
            val context1 = prefs.context
            val identifier = SdkUtils.getStringPrefOrDefault(context1, "appId", "")
            return if (identifier == "") "" else "$endpointStr/$identifier/data/"
        }

}
