/*
 * Groups the SDK's shared helpers: typed reads and writes on one encrypted settings file, device
 * and app details gathered into JSON, notification-channel checks, expiry and UTC blackout-window
 * checks, JSON-to-Bundle conversion, deep-link launching, an HTTP download with retries and hex
 * digests. Every preference helper goes through getPrefs, so the same file backs the user id,
 * notification records and stored strings. Writes commit synchronously and only log a failed
 * commit. getOrCreateUserId holds this object's lock, so two callers in one process cannot both
 * generate and store an id.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.webkit.WebSettings
import android.webkit.WebView
import app.data.MultiRoleHolder
import app.lifecycle.LifecycleRouter
import app.lifecycle.Logger2
import app.lifecycle.MainHandler
import app.notification.BlackoutResult
import app.notification.NotificationChannelHelper
import app.ui.components.TimeRange
import com.minevel.aiqua.sdk.notification.NotificationException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.Closeable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.math.absoluteValue
import org.json.JSONException
import org.json.JSONObject
import securestorage.CipherHolder
import securestorage.EncryptedPreferences
import securestorage.PrefsEditor

object SdkUtils {
    lateinit var storage: LifecycleRouter

    init {
        LinkedBlockingQueue<Any>(10)
        AtomicInteger(0)
    }

    // --- shared util ---

    fun getPrefs(context: Context): EncryptedPreferences {
        val handler: Handler = MainHandler.handler
        // The file name comes from the SdkUtils in app.util, a different object from this one, and
        // the file is opened through CipherHolder on every call.
        return CipherHolder.getPreferences(context, app.util.SdkUtils.getSettingsPreferencesName(context))
    }

    /**
     * Null is a no-op and a failing close is logged, never rethrown, so cleanup paths can call
     * this without hiding their own result.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: Throwable) {
            Logger2.logger.debugWithCause(e, "close failed")
        }
    }

    // --- core util ---

    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000L

    fun isNonEmpty(value: String?): Boolean = value != null && value.isNotEmpty()

    /**
     * Exact, case-sensitive match against each candidate: oneOf("b", "a", "b") is true, while
     * oneOf("B", "a", "b"), a null key and an empty candidate list are all false.
     */
    fun oneOf(key: String?, vararg values: String): Boolean {
        Logger2.logger.debug("oneOf - %s", key)
        if (key == null) {
            return false
        }
        var result = false
        for (value in values) {
            if (key.equals(value)) {
                result = true
                break
            }
        }
        return result
    }

    // --- analytics util ---

    fun getUserDetails(context: Context): JSONObject {
        // Each field is added only when its source returns a value. A JSONException stops the
        // remaining fields, but the partly filled object is still returned; other exception types
        // are not caught here.
        val details = JSONObject()
        val config = SdkCoordinator.getInstance(context).dataTrackingConfig
        try {
            details.put("sdkVersion", "8.2.5")
            if (config.collectAaid) DeviceInfoUtil.getAndroidIdInfo(context)?.let { advInfo ->
                details.put("advInfo", advInfo)
                // As a side effect, the advertising info's aid is also saved as a string pref;
                // optString gives an empty string when that field is absent.
                setStringPref(context, "aid", advInfo.optString("aid"))
            }
            DeviceInfoUtil.getDeviceInfo(context)?.let {
                details.put("deviceInfo", it)
            }
            Locale.getDefault().displayLanguage?.let {
                details.put("lang", it)
            }
            DeviceInfoUtil.getAppVersionInfo(context)?.let {
                details.put("appInfo", it)
            }
            DeviceInfoUtil.getStorageInfo()?.let {
                details.put("storage", it)
            }
            with(TimeZone.getDefault()) {
                Logger2.logger.debug("TimeZone - %s", id)
                id?.let { details.put("tz", it) }
            }
            DeviceInfoUtil.getCarrierType(context)?.let {
                // A WIFI carrier type becomes the flag wifi=true; any other type is reported under
                // networkType instead.
                if ("WIFI" == it) details.put("wifi", true)
                else details.put("networkType", it)
            }
            DeviceInfoUtil.getScreenSize(context)?.let {
                details.put("screenSize", it)
            }
            val collectLocation = config.collectLocation
            // Unlike the fields around it, locn is put unconditionally, with the config's
            // collectLocation flag passed to the lookup.
            details.put("locn", DeviceInfoUtil.getLocationInfo(MultiRoleHolder(context, 11), collectLocation))
            getStringPrefOrDefault(context, "aiq_sdk_sub_type", "").takeIf { it.isNotEmpty() }?.let {
                details.put("aiq_sdk_sub_type", it)
            }
            getStringPrefOrDefault(context, "aiq_sdk_sub_version", "").takeIf { it.isNotEmpty() }?.let {
                details.put("aiq_sdk_sub_version", it)
            }
            // App standby buckets exist from API 28 (P). Earlier releases yield an empty string,
            // so the field is skipped below, and unrecognised bucket values map to "unknown".
            val standbyBucket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                when ((context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).appStandbyBucket) {
                    UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
                    UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "working_set"
                    UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "frequent"
                    UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
                    UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "restricted"
                    else -> "unknown"
                }
            } else {
                ""
            }
            if (standbyBucket.isNotEmpty()) {
                details.put("app_standby_bucket", standbyBucket)
            }
            // -1 marks the value as absent, so the field appears only when something has been
            // stored under that key.
            val userIdBeforeRecovery = getPrefs(context).getLong("userId_before_recovery", -1L)
            if (userIdBeforeRecovery != -1L) {
                details.put("userId_before_recovery", userIdBeforeRecovery)
            }
        } catch (e: JSONException) {
            Logger2.logger.debugWithCause(e, "exception in fetching user details")
        }
        return details
    }

    /**
     * expiration_time is read as seconds and compared with time, given in milliseconds, divided by
     * 1000. Absent or JSON null gives UNSPECIFIED, and zero, negative or non-numeric values
     * (optLong falls back to 0) give INVALID. With expiration 1000, time 1,000,999 ms becomes
     * 1000, which is not past, so the result is ALLOW; 1,001,000 ms becomes 1001, so the result is
     * BLOCK.
     */
    fun getExpirationState(payload: JSONObject, time: Long): BlackoutResult {
        return if(payload.isNull("expiration_time")) {
            BlackoutResult.UNSPECIFIED
        } else {
            val expirationTime = payload.optLong("expiration_time", 0L)
            if (expirationTime <= 0) BlackoutResult.INVALID
            else if (time / 1000 > expirationTime) BlackoutResult.BLOCK
            else BlackoutResult.ALLOW
        }
    }

    /**
     * Tries three sources in order: the current WebView package on API 26+, the fixed WebView
     * package name on older releases, then the Chrome/ token of the default user agent. Any
     * failure falls through to an empty string.
     */
    @SuppressLint("WebViewApiAvailability")
    fun getWebViewVersion(context: Context): String {
        return try {
            var packageInfo: PackageInfo? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                packageInfo = WebView.getCurrentWebViewPackage()
            } else {
                val webviewPackage = "com.google.android.webview"
                try {
                    packageInfo = context.packageManager.getPackageInfo(webviewPackage, 0)
                } catch (e: Throwable) {
                    Logger2.logger.debugWithCause(e, "get package info failed")
                }
            }
            if (packageInfo != null) {
                // A package without a versionName yields an empty string rather than falling back
                // to the user agent.
                packageInfo.versionName ?: ""
            } else {
                val userAgent = WebSettings.getDefaultUserAgent(context)
                if (userAgent != null) {
                    try {
                        val pattern = Pattern.compile("Chrome/(\\d+\\.\\d+\\.\\d+\\.\\d+)")
                        val matcher = pattern.matcher(userAgent)
                        if (matcher.find()) {
                            // This return leaves the function with the match; a user agent without
                            // the token reaches the empty string below.
                            return matcher.group(matcher.groupCount()) ?: ""
                        }
                    } catch (t: Throwable) {
                        Logger2.logger.debugWithCause(t, "parse user agent failed: %s", userAgent)
                    }
                }
                ""
            }
        } catch (t: Throwable) {
            Logger2.logger.debugWithCause(t, "failed to get WebView version")
            ""
        }
    }

    /**
     * Returns 0 for a null context. Otherwise it reads the stored id, where -1 means none exists
     * yet. On first use it generates a random non-negative id, then stores its creation time and
     * the id with synchronous commits. The lock keeps two concurrent first calls from storing
     * different ids.
     */
    fun getOrCreateUserId(context: Context?): Long {
        synchronized(this) {
            if (context == null) {
                return 0L
            }
            var userId = getPrefs(context).getLong("QG_USER_ID", -1L)
            if (userId == -1L) {
                val rng = try {
                    // Falls back to the platform's default SecureRandom when the SHA1PRNG
                    // algorithm is unavailable.
                    SecureRandom.getInstance("SHA1PRNG") as Random
                } catch (e: NoSuchAlgorithmException) {
                    SecureRandom()
                }
                // Adding 1 to negatives before absoluteValue avoids Long.MIN_VALUE, whose absolute
                // value overflows back to itself. MIN_VALUE becomes MAX_VALUE and -5 becomes 4, so
                // the id stays in 0..Long.MAX_VALUE and never equals the -1 marker.
                userId = rng.nextLong().let {
                    if (it < 0L) it + 1L else it
                }.absoluteValue
                setLongPref(System.currentTimeMillis(), context, "userIdCreateTime")
                setLongPref(userId, context, "QG_USER_ID")
                Logger2.logger.debug("Nimbus Id is Generated: %s", userId)
            }
            return userId
        }
    }

    /**
     * Records the clicked notification's id, with the current time in seconds, under
     * lastClickNotification.
     */
    fun setLastClickNotification(context: Context, id: Long) {
        val key = "lastClickNotification"
        setNotificationTime(id, context, key)
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationChannelHelper.factory.create(context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // True when the app's notifications are enabled, no SDK channel is blocked, and
            // NotificationManager holds as many SDK channels as the helper's channel map. Channel
            // ids are not compared. Releases before API 26 use the compat enabled flag instead.
            val sdkChannels = filterSdkChannels(manager.notificationManager.notificationChannels)
            manager.compat.isEnabled() && sdkChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE } &&
                sdkChannels.size == filterSdkChannels(manager.getChannels().values).size
        } else {
            manager.compat.isEnabled()
        }
    }

    /**
     * Filter into a new list containing only the SDK's own channels.
     */
    fun filterSdkChannels(channels: Collection<NotificationChannel>): List<NotificationChannel> {
        val result = mutableListOf<NotificationChannel>()
        for (channel in channels) {
            // Ids match case-sensitively: po and pho exactly, and anything else only with the
            // AIQUA_ prefix. AIQUA_promo is kept, while aiqua_promo and pox are dropped, and input
            // order is preserved.
            when(val id = channel.id) {
                "po", "pho" -> result.add(channel)
                else -> if (id.startsWith("AIQUA_")) {
                    result.add(channel)
                }
            }
        }
        return result
    }

    /**
     * Puts msg, the cause's message when there is a cause, and networkType only when context is
     * non-null, using none when no carrier type is known. A null message leaves its key out,
     * because org.json's put removes a key given null. Any exception yields null instead of a
     * partial object.
     */
    fun buildErrorJson(context: Context?, throwable: Throwable): JSONObject? {
        return try {
            JSONObject().apply {
                put("msg", throwable.message)
                throwable.cause?.let {
                    put("cause", it.message)
                }
                context?.let {
                    val carrier = DeviceInfoUtil.getCarrierType(it)
                    if (carrier == null) {
                        put("networkType", "none")
                    } else {
                        put("networkType", carrier)
                    }
                }
            }
        } catch (e1: Exception) {
            null
        }
    }

    /**
     * When getLong throws ClassCastException, the name is overwritten with the default and the
     * default is returned, so later reads see a long.
     */
    fun getLongPref(default: Long, context: Context, preferenceName: String): Long {
        return try {
            getPrefs(context).getLong(preferenceName, default)
        } catch (e: ClassCastException) {
            setLongPref(default, context, preferenceName)
            default
        }
    }

    /**
     * The value comes first, then context and name. commit() writes synchronously, and a false
     * result is only logged, so callers cannot tell that the write failed; the setters below
     * follow the same pattern.
     */
    fun setLongPref(preferences: Long, context: Context, preferenceName: String) {
        val editor = PrefsEditor(getPrefs(context))
        editor.putLong(preferenceName, preferences)
        if (!editor.delegate.commit()) {
            Logger2.logger.error("setPreference fail")
        }
    }

    fun setIntPref(context: Context, preferenceName: String, value: Int) {
        val editor = PrefsEditor(getPrefs(context))
        editor.putInt(preferenceName, value)
        if (!editor.delegate.commit()) {
            Logger2.logger.error("setPreference fail")
        }
    }

    /**
     * An empty string is passed as the default, so a missing key yields an empty string rather
     * than null.
     */
    fun getStringPref(context: Context, key: String): String? {
        return getPrefs(context).getString(key, "")
    }

    fun getStringPrefOrDefault(context: Context, key: String, defaultValue: String): String {
        return getPrefs(context).getString(key, defaultValue)
    }

    fun setStringPref(context: Context, key: String, value: String) {
        val editor = PrefsEditor(getPrefs(context))
        editor.writeString(key, value)
        if (!editor.delegate.commit()) {
            Logger2.logger.error("setPreference fail")
        }
    }

    fun getBooleanPref(context: Context, key: String, defValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defValue)
    }

    fun setBooleanPref(context: Context, key: String, value: Boolean) {
        val editor = PrefsEditor(getPrefs(context))
        editor.putBoolean(key, value)
        if (!editor.delegate.commit()) {
            Logger2.logger.error("setPreference fail")
        }
    }

    // --- Notification ---

    /**
     * Stores [id] together with the current time in seconds as JSON under [key].
     */
    fun setNotificationTime(id: Long, context: Context, key: String) {
        try {
            val journal = JSONObject().apply {
                put("id", id)
                put("time", currentTimeSeconds())
            }
            // The record is stored as a JSON string, so readers must parse it back; a failed
            // commit is only logged by setStringPref.
            setStringPref(context, key, journal.toString())
        } catch (e: JSONException) {
            Logger2.logger.debugWithCause(e, "JSONException in setting notification and time")
        }
    }


    /**
     * A null map gives an empty Bundle. Null and JSONObject.NULL values are skipped, and Boolean,
     * Int, Long, Double and String values are copied with the matching put. Anything else, such as
     * a Float or a nested JSONObject, throws IllegalArgumentException and no Bundle is returned.
     */
    fun toBundle(data: HashMap<String, Any?>?): Bundle {
        val bundle = Bundle()
        if (data != null) {
            for (key in data.keys) {
                val value = data[key]
                when(value) {
                    null, JSONObject.NULL -> { /* skip null or json null */ }
                    is Boolean -> bundle.putBoolean(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is String -> bundle.putString(key, value)
                    else -> {
                        throw IllegalArgumentException("Unsupported type: ${value.javaClass}")
                    }
                }
            }
        }
        return bundle
    }

    /**
     * JSON nulls are dropped first, and values keep the types org.json parsed them into. A JSON
     * number 5 arrives as an Int and 5.5 as a Double, while a nested object or array makes
     * toBundle throw.
     */
    fun jsonToBundle(json: JSONObject): Bundle {
        val data = HashMap<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            if (value !== JSONObject.NULL) {
                data[key] = value
            }
        }
        return toBundle(data)
    }

    /**
     * Checks whether the given time (UTC) falls within the provided blackout window. If it does, the result is
     * BLOCK, otherwise ALLOW.
     */
    fun getBlackoutState(pushDetail: JSONObject, time: Long): BlackoutResult {
        // No blackout object gives UNSPECIFIED, and a NotificationException from TimeRange.parse
        // gives INVALID.
        return try {
            val blackoutJson = pushDetail.optJSONObject("blackout") ?: return BlackoutResult.UNSPECIFIED
            val blackout = TimeRange.parse(blackoutJson)
            val date = Date(time)
            val formatter = SimpleDateFormat("HHmmss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The UTC time of day becomes the integer HHmmss, so 23:30:00 is 233000 and 00:05:00
            // is 500; it is compared numerically with start and end.
            val curTimeInt = formatter.format(date).toInt()
            val start = blackout.start
            val end = blackout.end
            // Both bounds are inclusive. When start is greater than end the window crosses
            // midnight and either side blocks: start 220000 and end 60000 block 233000 and 500 but
            // not 120000. Otherwise both checks must hold: start 90000 and end 170000 block 120000
            // but not 233000.
            val isWrapAround = start > end
            val isStartAfterCurrent = curTimeInt >= start
            val isCurrentBeforeEnd = curTimeInt <= end
            val isBlocked = if (isWrapAround) {
                isStartAfterCurrent || isCurrentBeforeEnd
            } else {
                isStartAfterCurrent && isCurrentBeforeEnd
            }
            if (isBlocked) BlackoutResult.BLOCK else BlackoutResult.ALLOW
        } catch (e: NotificationException) {
            Logger2.logger.debugWithCause(e, "Invalid blackout window schema")
            BlackoutResult.INVALID
        }
    }

    /**
     * An empty link is ignored. FLAG_ACTIVITY_NEW_TASK is required when context is not an
     * Activity, and customData, when given, becomes the intent's extras. A failed start, such as
     * no app handling the link, is logged as a warning and not rethrown.
     */
    fun openDeepLink(context: Context, link: String, customData: Bundle?) {
        if (link.isEmpty()) {
            return
        }
        Logger2.logger.debug("Starting activity by deep link: %s", link)
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(link))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (customData != null) {
            intent.putExtras(customData)
        }
        try {
            context.startActivity(intent)
        } catch (all: Throwable) {
            Logger2.logger.warnWithCause(all, "Start activity by deep link failed: %s", link)
        }
    }

    /**
     * Divides height by width from the current display metrics, so 2400 by 1080 gives about 2.22.
     * The division is in floating point, so a zero width gives infinity or NaN instead of
     * throwing.
     */
    fun getScreenAspectRatio(context: Context): Float {
        val r = context.resources
        return r.displayMetrics.heightPixels.toFloat() / r.displayMetrics.widthPixels
    }

    /**
     * Downloads the content at [url], trying up to three times with a randomized, growing back-off
     * after non-200 responses.
     */
    @Throws(IOException::class)
    fun downloadWithRetry(url: String): ByteArray {
        // A malformed url throws MalformedURLException here, before any attempt is made.
        val urlObject = URL(url)
        var outputStream: ByteArrayOutputStream? = null
        var i = 0
        // The back-off is in seconds. Each non-200 response sleeps a random time between half and
        // one and a half times this value, then the value grows by 1.5. Waits fall in 250–750 ms,
        // then 375–1125 ms, then about 562–1687 ms, and the third wait still happens before the
        // loop ends.
        var backoffValue = 0.5
        val mRandom: Random = SecureRandom()
        do {
            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            try {
                connection = FirebasePerfUrlConnection.instrument(urlObject.openConnection()) as HttpURLConnection
                connection.connect()
                // Only status 200 counts as success; any other status uses up one of the three
                // attempts after the sleep.
                if (connection.responseCode == 200) {
                    inputStream = connection.inputStream
                    val received = ByteArrayOutputStream()
                    // Assigned only after the whole body is read, so a read that fails midway
                    // leaves no partial bytes in outputStream to be returned at the end.
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val bytesRead = inputStream.read(buffer)
                        if (bytesRead == -1) break
                        received.write(buffer, 0, bytesRead)
                    }
                    outputStream = received
                    connection.disconnect()
                    closeQuietly(inputStream)
                    closeQuietly(received)
                    return received.toByteArray()
                }
                val backoffLowerVal = backoffValue * 0.5
                val backoffUpperVal = backoffValue * 1.5
                val randomBackOffTimeInMillis = (1000.0 * (backoffLowerVal + mRandom.nextDouble() * (backoffUpperVal - backoffLowerVal))).toLong()
                Logger2.logger.debug("randomBackOffTimeInMillis: %d, %d", randomBackOffTimeInMillis, i)
                Thread.sleep(randomBackOffTimeInMillis)
                i++
                connection.disconnect()
                closeQuietly(outputStream)
                backoffValue = backoffUpperVal
            } catch (ex: InterruptedException) {
                Logger2.logger.debugWithCause(ex, "Thread interrupted")
                Thread.currentThread().interrupt()
                connection?.disconnect()
                closeQuietly(inputStream)
                closeQuietly(outputStream)
                return outputStream?.toByteArray() ?: ByteArray(0)
            } catch (ex: Exception) {
                i++
                Logger2.logger.debugWithCause(ex, "Exception in downloading")
                connection?.disconnect()
                closeQuietly(inputStream)
                closeQuietly(outputStream)
            } catch (t: Throwable) {
                connection?.disconnect()
                closeQuietly(inputStream)
                closeQuietly(outputStream)
                throw t
            }
        } while (i < 3)
        // Reached after three failed attempts. outputStream is set only on the success path, which
        // returns early, so this normally yields an empty array rather than throwing.
        return outputStream?.toByteArray() ?: ByteArray(0)
    }

    /**
     * Produces lowercase hex, two characters per byte with the high nibble first. The 0xf masks
     * undo sign extension, so byte -1 gives ff and byte 10 gives 0a, and leading zeros are kept.
     * An algorithm unknown to MessageDigest gives null.
     */
    @Suppress("SameParameterValue")
    fun hexDigest(algorithm: String, bytes: ByteArray): String? {
        return try {
            val md = MessageDigest.getInstance(algorithm)
            md.update(bytes)
            val digest = md.digest()
            val output = StringBuilder()
            for (b in digest) {
                output.append(Integer.toHexString(b.toInt().shr(4).and(0xf)))
                output.append(Integer.toHexString(b.toInt().and(0xf)))
            }
            output.toString()
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}
