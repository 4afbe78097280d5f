/*
 * Coordinates fetching the remote config for an app id, with one request in flight at a time.
 * fetchRemoteConfig returns a stored config during the cooldown, queues callbacks while a request
 * is running, and otherwise sets the fetching flag and starts an HTTP request. Both the response
 * and the error go through RemoteConfigFetchCallback, which clears the flag and drains the
 * callback sets. On failure it calls onFetchFailed, which resets the stored endpoint and section
 * preferences and notifies every pending error callback.
 */
package app.push

import android.content.Context
import app.analytics3.SdkUtils
import app.lifecycle.Logger2
import app.network.RequestErrorListener
import app.ui.CloseButtonAction
import app.util.HttpPoster
import app.util.RemoteConfigParser
import com.minevel.aiqua.sdk.remoteconfig.`f$a`
import com.minevel.aiqua.sdk.remoteconfig.a_2
import com.minevel.aiqua.sdk.remoteconfig.b_2
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.Timer
import java.util.concurrent.TimeUnit
import remoteconfig.DataCollectorConfig
import remoteconfig.RemoteConfig

internal class RemoteConfigManager(
    val responseHandler: CloseButtonAction
) {
    /**
     * Holds nullable entries because onSuccess is added even when null, and null entries are
     * skipped when callbacks run; as a set, one function instance registered twice runs once.
     */
    val successCallbacks: MutableSet<((RemoteConfig?) -> Unit)?> =
        Collections.synchronizedSet(HashSet())

    val errorCallbacks: MutableSet<((Throwable?) -> Unit)?> =
        Collections.synchronizedSet(HashSet())

    /**
     * Set when a request starts and cleared by RemoteConfigFetchCallback once that request
     * finishes.
     */
    var fetching = false

    internal fun fetchRemoteConfig(
        context: Context,
        appId: String,
        forced: Boolean,
        onSuccess: ((RemoteConfig?) -> Unit)?,
        onFailed: ((Throwable?) -> Unit)?
    ) {
        // While a request is in flight, callers join it by queueing their callbacks instead of
        // starting another request.
        if (fetching) {
            // still waiting for fetching
            Logger2.i("fetch remote config and is fetching")
            if (onSuccess != null) {
                successCallbacks.add(onSuccess)
            }
            if (onFailed != null) {
                errorCallbacks.add(onFailed)
            }
            return
        }

        val preferences = SdkUtils.securePrefs(context)
        val currTime = SdkUtils.currentTimeSeconds()
        val lastFetchTime = preferences.getLong("lastFetchRemoteConfigTime", 0)
        // Example: last fetch at 1000 and now 40000 gives 39000 < 43200, so a stored config that
        // parses is returned without a request; forced skips this check.
        if (!forced && (currTime - lastFetchTime) < COOLDOWN_SECONDS) {
            // remote config update interval hasn't passed yet
            val config = preferences.getString("remoteConfig", null)?.let {
                RemoteConfigParser.parseRemoteConfig(it)
            }
            // When nothing is stored or parsing gives null, the fetch goes ahead despite the
            // cooldown.
            if (config != null) {
                Logger2.i("fetch remote config and is cool down")
                onSuccess?.invoke(config)
                return
            }
            // no saved config, must perform the fetching
            Logger2.i("fetch remote config and is cool down (continue)")
        }
        val restClient = MinevelManager.getSdk().restClient
        // An empty configured endpoint counts as unset, and the default then depends on whether
        // the environment is "staging".
        val endpoint = MinevelManager.remoteConfigEndpoint?.takeIf {
            it.isNotEmpty()
        } ?: run {
            if (MinevelManager.environment == "staging") {
                "https://aiqua-stg-qgraph.s3.ap-southeast-1.amazonaws.com/mobile"
            } else {
                "https://config.aiqua.io/mobile"
            }
        }
        Logger2.i("start fetching remote config: %s, %s", MinevelManager.environment, endpoint)
        fetching = true
        successCallbacks.add(onSuccess)
        errorCallbacks.add(onFailed)
        val fetcher = b_2(endpoint, appId, restClient)
        // Both handlers record currTime as the fetch time for this request.
        val onResponse = RemoteConfigFetchCallback(
            mode = 0,
            preferences = preferences,
            lastFetchTime = currTime,
            manager = this,
            context = context
        )
        val onError = RemoteConfigFetchCallback(
            mode = 1,
            preferences = preferences,
            lastFetchTime = currTime,
            manager = this,
            context = context
        )
        // A malformed URL fails synchronously through the error handler, which clears fetching and
        // notifies the callbacks just queued.
        try {
            URL(fetcher.c)
        } catch (e: MalformedURLException) {
            onError.invoke(`f$a`.a_2.a)
            return
        }
        // restart the request timer
        fetcher.e.cancel()
        fetcher.e = Timer()
        val successListener = a_2(fetcher, onResponse, onError, 0)
        val errorListener = RequestErrorListener(fetcher, onResponse, onError, 0, 1)
        HttpPoster.request(fetcher.a, fetcher.c, successListener, errorListener)
    }

    companion object {
        /**
         * 12 hours, or 43200 seconds, between non-forced fetches.
         */
        val COOLDOWN_SECONDS = TimeUnit.HOURS.toSeconds(12)
        /**
         * 30 minutes, or 1800 seconds, until a non-forced fetch may retry after an error.
         */
        val RETRY_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(30)

        /**
         * Endpoint preferences become null and section preferences the string "null", matching
         * what a success writes for absent sections. data_collector gets a default config so it
         * stays valid JSON. Success callbacks are then dropped, and error callbacks receive the
         * exception, which is null when a fetched config was null.
         */
        fun onFetchFailed(instance: RemoteConfigManager, context: Context, exception: Throwable?) {
            SdkUtils.setStringPref(context, "dback_endpoint", null)
            SdkUtils.setStringPref(context, "user_endpoint", null)
            SdkUtils.setStringPref(context, "recommendation_endpoint", null)
            SdkUtils.setStringPref(context, "personalization_endpoint", null)
            SdkUtils.setStringPref(context, "creative_studio_endpoint", null)
            SdkUtils.setStringPref(context, "analytics", "null")
            SdkUtils.setStringPref(context, "aideal_config", "null")
            SdkUtils.setStringPref(context, "rmn_config", "null")
            SdkUtils.setStringPref(context, "data_collector", DataCollectorConfig().toJson().toString())
            Logger2.e(exception, "fetch remote config failed (async)")
            // clear the pending success callbacks
            instance.successCallbacks.clear()
            // Copied before clearing so the callbacks run from a private list.
            val errorCallbacks = ArrayList(instance.errorCallbacks).also {
                instance.errorCallbacks.clear()
            }
            // invoke all pending error callbacks
            errorCallbacks.forEach { runnable ->
                if (runnable != null) {
                    try {
                        runnable.invoke(exception)
                    } catch (t: Throwable) {
                        Logger2.i("execute failed runnable failed: %s", runnable)
                    }
                }
            }
        }
    }
}
