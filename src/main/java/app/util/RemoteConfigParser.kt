/*
 * Turns a remote-config JSON string into a RemoteConfig, and builds messages for index checks.
 * Missing scalar keys take the defaults given here, while each absent nested section becomes null.
 * The index checkers accept valid input silently; otherwise they pick the message for the first
 * broken rule and throw IndexOutOfBoundsException.
 */
package app.util

import org.json.JSONObject
import remoteconfig.AiDealConfig
import remoteconfig.Endpoints
import remoteconfig.RemoteConfig
import remoteconfig.RmnConfig

fun parseRemoteConfig(rawJson: String): RemoteConfig {
    // Malformed top-level JSON throws JSONException here, because this call is not wrapped in
    // runCatching.
    val json = JSONObject(rawJson)

    val enablePushBooster   = json.optBoolean("enablePushBooster", false)
    val pbFetchInterval     = json.optLong("pbFetchInterval", 0L)
    // When the key is missing, the campaign limit is 1, not 0.
    val pbMaxCampaigns      = json.optInt("pbMaxCampaigns", 1)

    val endpoints = json.optJSONObject("endpoints")?.let { epJson ->
        val raw = epJson.toString()
        val endpointsJson = JSONObject(raw)
        Endpoints(
            dback          = EndpointParser.parseEndpoint("dback",          endpointsJson),
            user           = EndpointParser.parseEndpoint("user",           endpointsJson),
            personalization= EndpointParser.parseEndpoint("personalization",endpointsJson),
            recommendation = EndpointParser.parseEndpoint("recommendation", endpointsJson),
            cstudio        = EndpointParser.parseEndpoint("cstudio",        endpointsJson)
        )
    }

    val analytics = json.optJSONObject("analytics")?.let {
        AnalyticsConfigParser.parseAnalyticsConfig(it.toString())
    }

    // If building AiDealConfig throws, runCatching turns the section into null instead of failing
    // the whole parse.
    val aiDeal = json.optJSONObject("aiDeal")?.toString()?.let { raw ->
        runCatching {
            JSONObject(raw).let { o ->
                AiDealConfig(
                    o.optString("apiKey", ""),
                    o.optString("socketHost", ""),
                    o.optString("apiHost", "")
                )
            }
        }.getOrNull()
    }

    val rmn = json.optJSONObject("retailMediaNetwork")?.toString()?.let { raw ->
        runCatching {
            JSONObject(raw).let { r ->
                RmnConfig(
                    r.optInt("marketPlaceId"),
                    r.optString("api", ""),
                    r.optString("event", "")
                )
            }
        }.getOrNull()
    }

    // parseTrackingConfig never throws; bad content gives a default DataCollectorConfig.
    val dataCollector = json.optJSONObject("dataCollector")?.let {
        parseTrackingConfig(it.toString())
    }
    
    return RemoteConfig(
        enablePushBooster,
        pbFetchInterval,
        pbMaxCampaigns,
        endpoints,
        analytics,
        aiDeal,
        rmn,
        dataCollector
    )
}

/**
 * A negative index is reported first, even if size is also negative; for example index 5 and size
 * 3 with desc "end index" uses the "must not be greater than size" template.
 */
fun badPositionIndex(index: Int, size: Int, desc: String?): String {
    return if (index < 0) {
        MessageFormatter.format("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    } else {
        MessageFormatter.format(
            "%s (%s) must not be greater than size (%s)",
            desc,
            index,
            size
        )
    }
}

fun checkElementIndex(index: Int, size: Int) {
    // The valid range is 0 up to but not including size, so index 3 with size 3 fails with the
    // "must be less than size" message.
    if (index >= 0 && index < size) return
    val desc = if (index < 0) {
        MessageFormatter.format("%s (%s) must not be negative", "index", index)
    } else {
        if (size < 0) throw IllegalArgumentException("negative size: $size")
        MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
    }
    throw IndexOutOfBoundsException(desc)
}

fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, so index 3 with size 3 passes, while index 4 fails.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    var desc: String
    if (start < 0 || end < start || end > size) {
        // With start 4, end 2 and size 5, both indexes lie within 0..5, so the message says that
        // end is less than start.
        desc = if (start in 0..size) {
            if (end in 0..size) {
                MessageFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
            } else {
                badPositionIndex(end, size, "end index")
            }
        } else {
            badPositionIndex(start, size, "start index")
        }
        throw IndexOutOfBoundsException(desc)
    }
}
