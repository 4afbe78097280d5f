/*
 * Handles the outcome of one remote config request: mode 0 receives a RemoteConfig or null, and
 * any other mode receives the Throwable from a failed request. On success the config is stored
 * encrypted with the request time, its sections are copied into separate string preferences, and
 * the manager's response handler and pending success callbacks run. A null config or an error ends
 * in RemoteConfigManager.onFetchFailed instead. Both branches end by clearing the manager's
 * fetching flag, so later fetchRemoteConfig calls start a new request rather than queueing.
 */
package app.push

import android.content.Context
import app.analytics3.SdkUtils
import app.lifecycle.Logger2
import remoteconfig.DataCollectorConfig
import remoteconfig.RemoteConfig
import securestorage.EncryptedPreferences
import securestorage.PrefsEditor
import org.json.JSONObject

/**
 * RemoteConfigManager creates two instances per request that share preferences and request time,
 * mode 0 for responses and mode 1 for errors.
 */
internal class RemoteConfigFetchCallback(
    private val mode: Int,
    private val preferences: EncryptedPreferences,
    private val lastFetchTime: Long,
    private val manager: RemoteConfigManager,
    private val context: Context
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val config = result as RemoteConfig?
                val prefs = PrefsEditor(preferences)
                // A null config is saved as an empty JSON object, and null sections are left out
                // because org.json's put with a null value removes the key.
                val json = config?.let {
                    JSONObject()
                        .put("enablePushBooster", it.enablePushBooster)
                        .put("pbFetchInterval", it.pbFetchInterval)
                        .put("pbMaxCampaigns", it.pbMaxCampaigns)
                        .put("endpoints", it.endpoints?.let { ep ->
                            JSONObject()
                                .put("dback", ep.dbackEndpoint)
                                .put("user", ep.userEndpoint)
                                .put("personalization", ep.personalizationEndpoint)
                                .put("recommendation", ep.recommendationEndpoint)
                                .put("cstudio", ep.cstudioEndpoint)
                        })
                        .put("analytics", it.analytics?.toJson())
                        .put("aiDeal", it.aiDeal?.let { ad ->
                            JSONObject()
                                .put("apiKey", ad.apiKey)
                                .put("socketHost", ad.socketHost)
                                .put("apiHost", ad.apiHost)
                        })
                        .put("retailMediaNetwork", it.retailMediaNetwork?.let { rmn ->
                            JSONObject()
                                .put("marketPlaceId", rmn.marketPlaceId)
                                .put("api", rmn.api)
                                .put("event", rmn.event)
                        })
                        .put("dataCollector", it.dataCollector?.toJson())
                } ?: JSONObject()
                prefs.run {
                    putEncryptedString("remoteConfig", json.toString())
                    // Stores the request start time, so a completed response starts the full
                    // cooldown window even when the config was null.
                    putLong("lastFetchRemoteConfigTime", lastFetchTime)
                    apply()
                }
                if (config != null) {
                    Logger2.i("finish fetching remote config")
                    SdkUtils.setStringPref(context, "dback_endpoint", config.endpoints?.dbackEndpoint)
                    SdkUtils.setStringPref(context, "user_endpoint", config.endpoints?.userEndpoint)
                    SdkUtils.setStringPref(context, "recommendation_endpoint", config.endpoints?.recommendationEndpoint)
                    SdkUtils.setStringPref(context, "personalization_endpoint", config.endpoints?.personalizationEndpoint)
                    SdkUtils.setStringPref(context, "creative_studio_endpoint", config.endpoints?.cstudioEndpoint)
                    // For a null analytics section, toString yields the string "null", the same
                    // value onFetchFailed writes.
                    SdkUtils.setStringPref(context, "analytics", config.analytics?.toJson().toString())
                    SdkUtils.setStringPref(context, "aideal_config", config.aiDeal?.let { ad ->
                        JSONObject()
                            .put("apiKey", ad.apiKey)
                            .put("socketHost", ad.socketHost)
                            .put("apiHost", ad.apiHost)
                    }.toString())
                    SdkUtils.setStringPref(context, "rmn_config", config.retailMediaNetwork?.let { rmn ->
                        JSONObject()
                            .put("marketPlaceId", rmn.marketPlaceId)
                            .put("api", rmn.api)
                            .put("event", rmn.event)
                    }.toString())
                    // Falls back to a default DataCollectorConfig so data_collector always holds a
                    // JSON object.
                    val dc = config.dataCollector ?: DataCollectorConfig()
                    SdkUtils.setStringPref(context, "data_collector", dc.toJson().toString())
                    manager.responseHandler.invoke(config)
                    // Pending error callbacks are dropped because this request succeeded.
                    manager.errorCallbacks.clear()
                    // Snapshot, then clear, then invoke, so iteration runs on a private copy
                    // instead of the shared synchronized set.
                    val callbacks = ArrayList(manager.successCallbacks)
                    manager.successCallbacks.clear()
                    callbacks.forEach { runnable ->
                        if (runnable != null) {
                            try {
                                runnable.invoke(config)
                            } catch (t: Throwable) {
                                Logger2.i("execute success runnable failed: %s", runnable)
                            }
                        }
                    }
                } else {
                    Logger2.i("failed fetching remote config")
                    RemoteConfigManager.onFetchFailed(manager, context, null)
                }
                // Cleared only after the handler and callbacks have run.
                manager.fetching = false
            }
            else -> {
                val e = result as Throwable
                Logger2.e(e, "failed fetching remote config")
                PrefsEditor(preferences).run {
                    putEncryptedString("remoteConfig", JSONObject().toString())
                    // Backdates the stored time so the 12-hour cooldown ends 30 minutes from now:
                    // with request time T it stores T - 43200 + 1800 = T - 41400, and a later
                    // non-forced call sees now minus stored reach 43200 at T + 1800.
                    putLong("lastFetchRemoteConfigTime", lastFetchTime - RemoteConfigManager.COOLDOWN_SECONDS + RemoteConfigManager.RETRY_INTERVAL_SECONDS)
                    apply()
                }
                RemoteConfigManager.onFetchFailed(manager, context, e)
                manager.fetching = false
            }
        }
    }
}
