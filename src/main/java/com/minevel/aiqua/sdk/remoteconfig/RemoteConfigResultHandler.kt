/*
 * Callback for a remote config request that checks the response step by step: data present, parse
 * succeeds, endpoints present, dback endpoint non-blank. The first failing step logs, hands a
 * matching RemoteConfigException to scheduleRetry with this handler's retryCount, and returns.
 * onSuccess is called only when every check passes.
 */
package com.minevel.aiqua.sdk.remoteconfig

import app.lifecycle.Logger2 as Logger
import app.push.RemoteConfigFetchCallback
import app.util.RemoteConfigParser
import org.json.JSONObject

class RemoteConfigResultHandler(
    val fetcher: RemoteConfigFetcher,
    val onSuccess: RemoteConfigFetchCallback,
    val onFailure: RemoteConfigFetchCallback,
    val retryCount: Int,
) : Function2<JSONObject?, Map<*, *>?, Unit> {
    override fun invoke(data: JSONObject?, headers: Map<*, *>?) {
        // A null body, such as from a failed request, is treated as no data and retried.
        data ?: run {
            Logger.instance.debug("No data for remote config")
            RemoteConfigFetcher.scheduleRetry(
                fetcher = fetcher, onSuccess = onSuccess, onFailure = onFailure,
                retryCount = retryCount, exception = RemoteConfigException.NoData,
            )
            return
        }
        // Any exception from parsing is reported as DecodeFailed, so the original error reaches
        // only the log.
        val config = try {
            // The JSONObject is turned back into a string because the parser takes text.
            RemoteConfigParser.parseRemoteConfig(data.toString())
        } catch (error: Exception) {
            Logger.instance.error(error, "Failed to decode remote config")
            RemoteConfigFetcher.scheduleRetry(
                fetcher = fetcher, onSuccess = onSuccess, onFailure = onFailure,
                retryCount = retryCount, exception = RemoteConfigException.DecodeFailed,
            )
            return
        }
        val endpoints = config.endpoints ?: run {
            Logger.instance.debug("Failed to decode endpoints")
            RemoteConfigFetcher.scheduleRetry(
                fetcher = fetcher, onSuccess = onSuccess, onFailure = onFailure,
                retryCount = retryCount, exception = RemoteConfigException.MissingEndpoints,
            )
            return
        }
        // A null, empty or whitespace-only dback endpoint counts as missing. Only its presence is
        // checked here, and the value itself is not kept.
        endpoints.dbackEndpoint?.takeIf { it.isNotBlank() } ?: run {
            Logger.instance.debug("Failed to decode dback")
            RemoteConfigFetcher.scheduleRetry(
                fetcher = fetcher, onSuccess = onSuccess, onFailure = onFailure,
                retryCount = retryCount, exception = RemoteConfigException.MissingDback,
            )
            return
        }
        // The whole parsed config is passed on, not just the checked endpoints.
        onSuccess(config)
    }
}
