/*
 * Holds the config URL, the REST client and one shared Timer for a remote config fetch. It also
 * decides whether a failed attempt is retried later or reported through onFailure.
 */
package com.minevel.aiqua.sdk.remoteconfig

import app.callbacks3.RestClient
import app.push.RemoteConfigFetchCallback
import java.util.Timer
import kotlin.math.pow
import remoteconfig.RetryTask

class RemoteConfigFetcher(
    baseUrl: String,
    appId: String,
    val restClient: RestClient,
) {
    val backoffBase = 3.0
    val url = "${baseUrl}/${appId}.json"
    val maxRetries = 3
    /**
     * All retries for this fetcher share this one Timer, so their tasks run one after another on
     * its background thread.
     */
    var timer: Timer = Timer()

    companion object {
        // Retries with exponential backoff (backoffBase^(retryCount + 1) seconds) until maxRetries is reached.
        fun scheduleRetry(
            fetcher: RemoteConfigFetcher,
            onSuccess: RemoteConfigFetchCallback,
            onFailure: RemoteConfigFetchCallback,
            retryCount: Int,
            exception: Throwable,
        ) {
            // With base 3.0, retryCount 0, 1 and 2 wait 3000, 9000 and 27000 ms. At retryCount 3,
            // no task is scheduled and the given exception goes straight to onFailure.
            if (retryCount < fetcher.maxRetries) {
                fetcher.timer.schedule(
                    RetryTask(
                        fetcher = fetcher, onSuccess = onSuccess,
                        onFailure = onFailure, retryCount = retryCount,
                    ),
                    (fetcher.backoffBase.pow(retryCount + 1) * 1000).toLong(),
                )
            } else {
                onFailure(exception)
            }
        }
    }
}
