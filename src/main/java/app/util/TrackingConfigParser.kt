/*
 * Reads data-collector settings from JSON with per-key defaults; any exception yields a default
 * DataCollectorConfig. areEqual treats two references as equal when they are identical or when
 * first is non-null and equals second.
 */
package app.util

import org.json.JSONObject
import remoteconfig.DataCollectorConfig

fun parseTrackingConfig(rawJson: String): DataCollectorConfig =
    runCatching {
        val json = JSONObject(rawJson)
        DataCollectorConfig(
            batchInterval              = json.optLong("batchInterval", 15L),
            deepLinkAttributionWindow  = json.optLong("deepLinkAttributionWindow", 0L),
            trackInstallReferrer       = json.optBoolean("trackInstallReferrer", false),
            appendAdvertisingId        = json.optBoolean("appendAdvertisingId", false),
            asiField                   = json.optString("asiField").ifEmpty { null }
        )
    }.getOrDefault(DataCollectorConfig())

fun areEqual(first: Any?, second: Any?): Boolean =
    first === second || first != null && first == second
