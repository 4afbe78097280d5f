/*
 * Builds JSON analytics events and posts them over HTTP to an endpoint taken from the stored
 * "analytics" config. It also batches a persisted session count that is flushed by timed syncs.
 * createEventBody merges fixed fields, the device and app values from buildCommonParams, and
 * caller values, with a "ce_" prefix on the last two. trackSession reads the count from the
 * "SessionTracker" prefs and honours a cooldown derived from the aggregation seconds; it sends a
 * "sessions" event, clears the count on success, and arms an RTC wakeup alarm aimed at the session
 * receiver. prepare caches package info into the shared mutable fields, and reportFatalError only
 * records a crash event in prefs without sending it.
 */
package app.analytics3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.collection.ArrayMap
import app.lifecycle.logger
import app.push.SdkBuildInfo
import securestorage.CipherHolder
import securestorage.PrefsEditor
import app.util.CameraUpdates
import com.minevel.aiqua.sdk.SessionTracker.SessionTrackReceiver
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONObject

internal object AnalyticsTracker {
    
    /**
     * Copied into every event as "ce_session_id"; it stays empty until a caller assigns it.
     */
    var sessionId = ""
    var sessionStartTime = 0L
    
    /**
     * Filled by prepare; while it is still empty, prepare repeats the package lookup on every
     * call.
     */
    var appVersion = ""
    var buildNumber = 0L
    var targetSdkVersion = 0
    
    /** Background thread for internal tasks, kept off the main thread. */
    val workerThread = HandlerThread(AnalyticsTracker::class.java.simpleName).apply {
        start()
    }
    /**
     * Posts through this handler run one at a time, in order, on the single worker thread.
     */
    val workerHandler = Handler(workerThread.looper)
    
    /**
     * Runs the task inline when already on the worker looper; otherwise it posts and re-enters
     * from the worker, so the task always runs there and a Throwable is logged instead of ending
     * the thread.
     */
    fun runOnWorkerThread(runnable: Runnable) {
        if (Looper.myLooper() == workerThread.looper) {
            try {
                runnable.run()
            } catch (th: Throwable) {
                logger.debugWithCause(th, "execute failed")
            }
        }
        else {
            workerHandler.post { runOnWorkerThread(runnable) }
        }
    }
    
    /**
     * Returns null when any put throws, for example when JSONObject.put rejects a NaN Double.
     */
    fun createEventBody(context: Context, event: String, params: ArrayMap<String, Any>): JSONObject? {
        return try {
            val body = JSONObject()
            body.put("event", event)
            body.put("cookie", SdkUtils.getOrCreateUserId(context))
            body.put("os", "Android ${Build.VERSION.RELEASE}")
            body.put("app", "android")
            body.put("timestamp", System.currentTimeMillis())
            
            // common parameters
            for ((key, value) in buildCommonParams(context)) {
                body.put("ce_" + key, value)
            }
            
            // specified parameters
            for ((key, videoContext) in params) {
                body.put("ce_" + key, videoContext)
            }
            body
        } catch (e: Throwable) {
            logger.debugWithCause(e, "create event body failed")
            null
        }
    }
    
    /**
     * sendEvent does blocking network I/O, so this must run off the main thread. Every path that
     * gets past the config check ends by re-arming the sync alarm.
     */
    fun trackSession(forceTrack: Boolean, context: Context) {
        prepare(context)
        val configStr = SdkUtils.getStringPref(context, "analytics")
        val config = configStr?.let { CameraUpdates.parseConfig(it) }
        val airisConfig = config?.airis
        val host = airisConfig?.domain
        val api = airisConfig?.api
        // Without both a domain and an API URL nothing can be sent, so no alarm is armed either.
        if (airisConfig == null || host.isNullOrEmpty() || api.isNullOrEmpty()) {
            logger.debug("track session but no analytics")
            return
        }
        
        // For example, aggregation 60 gives 60000 ms; 0 turns off the cooldown check, and
        // scheduleSyncAlarm then returns without arming.
        val cooldownMillis = airisConfig.aggregation * 1000L
        val prefs = CipherHolder.get(context, "SessionTracker")
        val count = prefs.getInt("sessionCount", 0)
        // There are no counted sessions to report, so only the next sync is armed, one cooldown
        // from now.
        if (count == 0) {
            logger.debug("track session but no session count: %d", count)
            scheduleSyncAlarm(context, System.currentTimeMillis() + cooldownMillis)
            return
        }
        
        val lastTimestamp = prefs.getLong("lastTrackSessionTimestamp", 0L)
        // forceTrack skips the cooldown. Example: cooldown 60000, last send 1000000, now 1030000 →
        // 30000 < 60000, so the send is skipped and the alarm is set for 1060000.
        if (!forceTrack && cooldownMillis != 0L && System.currentTimeMillis() - lastTimestamp < cooldownMillis) {
            logger.debug("track session but is cool down: %d", count)
            PrefsEditor(prefs).apply {
                putInt("sessionCount", count)
                commit()
            }
            scheduleSyncAlarm(context, lastTimestamp + cooldownMillis)
            return
        }
        
        val params = ArrayMap<String, Any>()
        params.put("count", count)
        // A null body leaves the stored count untouched; only the alarm is re-armed.
        val body = createEventBody(context, "sessions", params)
        if (body != null) {
            // Success clears the count and stamps the send time, which opens the next cooldown
            // window; failure keeps the count for a later retry.
            if (sendEvent(context, body)) {
                logger.debug("track session success: %d", count)
                PrefsEditor(prefs).apply {
                    putLong("lastTrackSessionTimestamp", System.currentTimeMillis())
                    putInt("sessionCount", 0)
                    commit()
                }
            } else {
                logger.debug("track session failed: %d", count)
                PrefsEditor(prefs).apply {
                    putInt("sessionCount", count)
                    commit()
                }
            }
        }
        scheduleSyncAlarm(context, System.currentTimeMillis() + cooldownMillis)
    }
    
    /**
     * Counts crashes and stores the event JSON under "airis_uncaught_exception"; nothing goes over
     * the network here.
     */
    fun reportFatalError(context: Context, th: Throwable) {
        var crashCount = 0
        try {
            crashCount = SdkUtils.getPrefs(context).getInt("airis_crash_count", 0)
        } catch (ignored: ClassCastException) {
            SdkUtils.setIntPref(context, "airis_crash_count", 0)
        }
        SdkUtils.setIntPref(context, "airis_crash_count", ++crashCount)
        
        val params = ArrayMap<String, Any>()
        params.put("error", th.javaClass.name + ": " + th.message)
        params.put("count", crashCount)
        val body = createEventBody(context, "fatal_error", params)
        logger.debug("onFatalError: %s, %s", th.message, body)
        SdkUtils.setStringPref(context, "airis_uncaught_exception", body?.toString())
    }
    
    /**
     * Re-reads the config, so it returns false when the config is absent. It is true only for a
     * 2xx response; any exception yields false, and the connection is always disconnected.
     */
    private fun sendEvent(context: Context, body: JSONObject): Boolean {
        var connection: HttpURLConnection? = null
        try {
            val event = body.optString("event", "no event name")
            val configStr = SdkUtils.getStringPref(context, "analytics")
            val config = configStr?.let { CameraUpdates.parseConfig(it) } ?: return false
            val airisConfig = config.airis ?: return false
            val host = airisConfig.domain ?: return false
            val api = airisConfig.api ?: return false
            
            // The POST goes to the api URL itself; the domain is sent inside the body as "host".
            val url = URL(api)
            logger.debug("track event: %s", event)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            connection.useCaches = false
            connection.doOutput = true
            connection.doInput = false
            connection.addRequestProperty("content-type", "application/json")
            connection.connect()
            
            connection.outputStream.use { os ->
                body.put("host", host)
                os.write(body.toString().toByteArray(StandardCharsets.UTF_8))
            }
            
            val responseCode = connection.responseCode
            logger.debug("track event response: %s, %d", event, responseCode)
            // For example, 204 → true, while 304 or 500 → false.
            return responseCode in 200..299
        } catch (th: Throwable) {
            logger.debugWithCause(th, "track event failed: %s", body)
            return false
        } finally {
            connection?.disconnect()
        }
    }
    
    private fun prepare(context: Context) {
        if (appVersion.isNotEmpty()) return
        
        try {
            val sdkInt = Build.VERSION.SDK_INT
            // Android 13 and later use the PackageInfoFlags overload; older releases use the
            // int-flag form.
            val info: PackageInfo = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            
            targetSdkVersion = info.applicationInfo.targetSdkVersion
            appVersion = info.versionName
            // On API 28 and later, longVersionCode also carries versionCodeMajor in its high bits.
            buildNumber = if (sdkInt >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
            logger.debug("prepare (target sdk and app version): %d, %s, %d",
                targetSdkVersion, appVersion, buildNumber)
        } catch (th: Throwable) {
            logger.debugWithCause(th, "failed to get package info")
        }
    }
    
    /**
     * Returns early when the config is missing or aggregation is 0. Each call cancels and replaces
     * any earlier sync alarm, because createSyncPendingIntent yields a matching PendingIntent.
     */
    private fun scheduleSyncAlarm(context: Context, triggerAtMillis: Long) {
        val configStr = SdkUtils.getStringPref(context, "analytics")
        val config = configStr?.let { CameraUpdates.parseConfig(it) }
        val cooldownSeconds = config?.airis?.aggregation ?: 0L
        val cooldownMillis = cooldownSeconds * 1000L
        if (cooldownMillis == 0L) {
            return
        }
        
        val configStr2 = SdkUtils.getStringPref(context, "analytics")
        val config2 = configStr2?.let { CameraUpdates.parseConfig(it) }
        val cooldownSeconds2 = config2?.airis?.aggregation ?: 0L
        val cooldownMillis2 = cooldownSeconds2 * 1000L
        
        if (cooldownMillis2 != 0L) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            alarmManager?.cancel(createSyncPendingIntent(context))
        }
        
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (alarmManager != null) {
            logger.debug("arrange sync alarm: %d", triggerAtMillis)
            @Suppress("DEPRECATION", "UnspecifiedImmutableFlag")
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, createSyncPendingIntent(context))
        }
    }
    
    private fun buildCommonParams(context: Context): ArrayMap<String, Any> {
        prepare(context)
        
        val params = ArrayMap<String, Any>()
        params.put("identifier", context.packageName)
        // The app id comes from SdkManager.appId first, then the stored "appId" pref, then
        // "Unknown".
        params.put("app_id", SdkManager.appId ?: SdkUtils.getPrefs(context).getString("appId", "") ?: "Unknown")
        params.put("app_version", appVersion)
        params.put("target_sdk_version", targetSdkVersion)
        params.put("minevel_id", SdkUtils.getOrCreateUserId(context))
        params.put("session_id", sessionId)
        params.put("sdk_version", SdkUtils.getStringPrefOrDefault(context, "aiq_sdk_sub_version", ""))
        params.put("sdk_type", SdkUtils.getStringPrefOrDefault(context, "aiq_sdk_sub_type", ""))
        params.put("model", Build.MANUFACTURER + " " + Build.MODEL)
        params.put("os_version", Build.VERSION.SDK_INT.toString())
        // For example, Locale en_US becomes "en-US".
        params.put("language", Locale.getDefault().toString().replace("_", "-"))
        params.put("build_flavor", SdkBuildInfo.flavor)
        params.put("build_type", "release")
        params.put("build_number", buildNumber)
        return params
    }
    
    /**
     * The explicit package and component restrict delivery to the receiver. Request code 0 with
     * the same action makes every call match, which lets cancel hit the alarm that set registered.
     * FLAG_IMMUTABLE is required from API 31.
     */
    private fun createSyncPendingIntent(context: Context): PendingIntent {
        val intent = Intent("com.minevel.aiqua.sdk.SessionTracker.ACTION_SESSION_SYNC_TIMEOUT").apply {
            setPackage(context.packageName)
            component = ComponentName(context, SessionTrackReceiver::class.java)
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
